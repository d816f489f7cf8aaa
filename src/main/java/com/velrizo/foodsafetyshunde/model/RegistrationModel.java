/*
 * Fetches the progress of one course registration from course/courseProgress.json as a GET,
 * showing a loading dialog.
 */
package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;

import java.util.HashMap;
import java.util.Map;

public class RegistrationModel extends ModelBase {
    public RegistrationModel(String TAG, Context context) {
        super(TAG, context);
    }

    public void courseProgress(String id){

        String url="course/courseProgress.json";
        Map<String,String> params=new HashMap<>();
            // The id argument is sent as courseRegistrationId, and the same name is used as the
            // request key.
            params.put("courseRegistrationId",id);
        String key="courseRegistrationId";

        http.getData(key,url,params,HttpDream.MGET, MyDialog.createLoadingDialog(context),1);
    }
}
