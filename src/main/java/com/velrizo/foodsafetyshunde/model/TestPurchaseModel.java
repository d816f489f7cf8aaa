/*
 * Builds and sends two GET requests for one exam through the inherited http helper, each with a
 * new loading dialog: the exam's details, and its purchase for the user in Data.uId.
 */
package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.velrizo.foodsafetyshunde.data.Data;

import java.util.HashMap;
import java.util.Map;

public class TestPurchaseModel extends ModelBase {
    public TestPurchaseModel(String TAG, Context context) {
        super(TAG, context);
    }

    /**
     * 考试信息
     */
    public void getExamInfo(String examId) {

        String url = "exam/examInfo.json";
        Map<String, String> params = new HashMap<>();
        params.put("examId", examId);
        String key = "examInfo";

        // The number 1 comes back with the reply, so a shared handler can tell it apart from
        // buyExam's 2, and the loading dialog closes when the reply arrives.
        http.getData(key, url, params, HttpDream.MGET, MyDialog.createLoadingDialog(context), 1);
    }

    /**
     * 购买考试 (当前用户)
     */
    public void buyExam(String examId) {

        String url = "exam/buyExam.json";
        Map<String, String> params = new HashMap<>();
        params.put("examId", examId);
        // Data.uId is read at call time, so the purchase is made for whoever is signed in at that
        // moment.
        params.put("userId", Data.uId);
        String key = "buyExam";

        http.getData(key, url, params, HttpDream.MGET, MyDialog.createLoadingDialog(context), 2);
    }
}
