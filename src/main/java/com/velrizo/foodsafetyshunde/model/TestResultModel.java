/*
 * Fetches the result report for one exam record from exercises/resultReport.json as a GET, showing
 * a loading dialog.
 */
package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;

import java.util.HashMap;
import java.util.Map;

public class TestResultModel extends ModelBase {
    public TestResultModel(String TAG, Context context) {
        super(TAG, context);

    }

    public void resultReport(String userExamRecordId){

        String url="exercises/resultReport.json";
        Map<String,String> params=new HashMap<>();

        // The record id is the only parameter. No user or subject id from Data is added.
        params.put("userExamRecordId",userExamRecordId);

        String key="resultReport";
        http.getData(key,url,params,HttpDream.MGET, MyDialog.createLoadingDialog(context),1);

    }
}
