/*
 * Lists the current user's exams for the current subject from exam/userExamList.json as a GET,
 * showing a loading dialog.
 */
package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.velrizo.foodsafetyshunde.data.Data;

import java.util.HashMap;
import java.util.Map;

public class SimulationModel extends ModelBase {
    public SimulationModel(String TAG, Context context) {
        super(TAG, context);
    }


    public void userExamList(){

        String url="exam/userExamList.json";
        Map<String,String> params=new HashMap<>();
        params.put("userId", Data.uId);
        params.put("subjectId",Data.subjectId);

        String key="userExamList";

        // Data.uId and Data.subjectId are read at call time, so each must be set beforehand. A
        // null value is put into the map unchanged.
        http.getData(key,url,params,HttpDream.MGET, MyDialog.createLoadingDialog(context),1);
    }
}
