/*
 * Requests the registration type of a course for the current user and subject from
 * course/courseRegistrationType.json as a GET.
 */
package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;
import com.sy.mobile.net.HttpDream;
import com.velrizo.foodsafetyshunde.data.Data;

import java.util.HashMap;
import java.util.Map;

public class MyFragmentModel extends ModelBase {
    public MyFragmentModel(String TAG, Context context) {
        super(TAG, context);
    }

    public void courseRegistrationType() {

        String url = "course/courseRegistrationType.json";
        Map<String,String> params=new HashMap<String,String>();
        params.put("userId", Data.uId);
        params.put("subjectId",Data.subjectId);
        String key=null;

        // Uses the seven-argument getData with a null key and a null dialog, so no loading dialog
        // appears for this request.
        http.getData(key,null,url,params,HttpDream.MGET,null,1);

    }
}
