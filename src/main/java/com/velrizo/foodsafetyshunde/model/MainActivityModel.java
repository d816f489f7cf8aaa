/*
 * Asks the server about the Android app version by sending a version string to
 * appVersion/android/check.json as a GET.
 */
package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;
import com.sy.mobile.net.HttpDream;

import java.util.HashMap;
import java.util.Map;

public class MainActivityModel extends ModelBase {
    public MainActivityModel(String TAG, Context context) {
        super(TAG, context);
    }
    public void appVersion(String version) {
        String url = "appVersion/android/check.json";
        Map<String,String> map = new HashMap<>();
        map.put("version", version);
        String key = null;
        // Uses the seven-argument getData with a null key and a null dialog, so the check runs
        // without a loading dialog.
        http.getData(key,null, url, map, HttpDream.MGET, null,1);
    }
}
