/*
 * Lists the current user's videos for the current subject from video/userVideoList.json as a GET,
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

public class MyCourseModel extends ModelBase {
    public MyCourseModel(String TAG, Context context) {
        super(TAG, context);
    }

    public void getUserVideoList() {

        String url = "video/userVideoList.json";
        Map<String,String> params=new HashMap<String,String>();
        params.put("subjectId", Data.subjectId);
        params.put("userId",Data.uId);
        String key="userVideoList";

        // Both ids are read from Data before this line, so they must be set before
        // getUserVideoList is called.
        http.getData(key,url,params,HttpDream.MGET, MyDialog.createLoadingDialog(context),1);

    }
}
