/*
 * Requests the current user's exam records for the current subject from
 * exercises/userExamRecord.json as a GET, showing a loading dialog.
 */
package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.velrizo.foodsafetyshunde.data.Data;

import java.util.HashMap;
import java.util.Map;

public class DoRecoedModel extends ModelBase {
    public DoRecoedModel(String TAG, Context context) {
        super(TAG, context);
    }

    public void userExamRecord(){
        String url="exercises/userExamRecord.json";
        Map<String,String> params=new HashMap<>();
        params.put("userId", Data.uId);
        params.put("subjectId",Data.subjectId);
        String key="userExamRecord";
        // userId and subjectId come from Data when this line runs, so both must be set before the
        // call.
        http.getData(key,url,params,HttpDream.MGET, MyDialog.createLoadingDialog(context),1);
    }
}
