/*
 * Loads one exam's information for the user by sending an exam id to exam/userExamInfo.json as a
 * GET, with a loading dialog.
 */
package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;

import java.util.HashMap;
import java.util.Map;

public class ExaminationModel extends ModelBase {
    public ExaminationModel(String TAG, Context context) {
        super(TAG, context);
    }

    public void getUserExamInfo(String id) {
        String url = "exam/userExamInfo.json";
        Map<String, String> params = new HashMap<>();
        // The id argument is sent under the key examId.
        params.put("examId", id);
        String key = "userExamInfo";

        http.getData(key, url, params, HttpDream.MGET, MyDialog.createLoadingDialog(context), 1);
    }
}
