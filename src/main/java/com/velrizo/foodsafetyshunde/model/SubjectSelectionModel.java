/*
 * Handles subject choice. getDataList fetches the subjects open to the current user with final
 * number 1. getChoiceSubject sends the chosen one with final number 2. Both send a GET with a
 * loading dialog and read Data.uId at call time.
 */
package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.velrizo.foodsafetyshunde.data.Data;

import java.util.HashMap;
import java.util.Map;

public class SubjectSelectionModel extends ModelBase {
    public SubjectSelectionModel(String TAG, Context context) {
        super(TAG, context);
    }

    public void getDataList(){

        String url="subject/list.json";
        Map<String,String> params=new HashMap<>();
        // Only the user id is sent, so the list does not depend on any subject already held in
        // Data.
        params.put("userId",Data.uId);
        String key="list";

        http.getData(key,url,params,HttpDream.MGET, MyDialog.createLoadingDialog(context),1);
    }

    public void getChoiceSubject(String id){

        String url="subject/choiceSubject.json";
        Map<String,String> params=new HashMap<>();
        params.put("userId",Data.uId);
        // The chosen id is taken from the argument. Data.subjectId is not read here, so the new
        // choice is sent whatever Data currently holds.
        params.put("subjectId",id);

        String key="choiceSubject";

        http.getData(key,url,params,HttpDream.MGET, MyDialog.createLoadingDialog(context),2);
    }
}
