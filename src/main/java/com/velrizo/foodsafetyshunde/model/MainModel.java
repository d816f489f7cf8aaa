/*
 * Fetches home page data for a user and subject from home/homeData.json as a GET, with no loading
 * dialog.
 */
package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;
import com.sy.mobile.net.HttpDream;
import com.velrizo.foodsafetyshunde.data.Data;

import java.util.HashMap;
import java.util.Map;

public class MainModel extends ModelBase {
    public MainModel(String TAG, Context context) {
        super(TAG, context);
    }
    public void getData(String subjectId) {

        String url = "home/homeData.json";
        Map<String,String> map = new HashMap<>();
        map.put("userId", Data.uId);
        // The subject comes from the argument, not from Data.subjectId. The user comes from
        // Data.uId.
        map.put("subjectId", subjectId);
        String key = null;

        http.getData(key,null, url, map, HttpDream.MGET, null,1);
    }
}
