/*
 * Loads news for the current subject. newsList fetches the list, and getChangeNews fetches one
 * classification's page. Both send a GET with a loading dialog and read Data.subjectId at call
 * time.
 */
package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.velrizo.foodsafetyshunde.data.Data;

import java.util.HashMap;
import java.util.Map;

public class HeadlinesModel extends ModelBase {
    public HeadlinesModel(String TAG, Context context) {
        super(TAG, context);
    }

    public void newsList() {

        String url = "news/newsList.json";
        Map<String, String> params = new HashMap<String, String>();
        params.put("subjectId", Data.subjectId);
        String key = "subjectId";

        http.getData(key, url, params, HttpDream.MGET, MyDialog.createLoadingDialog(context), 1);
    }

    /**
     * The page is a string passed through as given, for example "2", and is not checked or
     * converted.
     */
    public void getChangeNews(String classificationId, String page) {
        String url = "news/changeNews.json";
        Map<String, String> params = new HashMap<String, String>();
        params.put("subjectId", Data.subjectId);
        params.put("classificationId", classificationId);
        params.put("page", page);
        // This uses the same key string as newsList. The two calls differ in URL, parameters and
        // final number, 2 here against 1 there.
        String key = "subjectId";

        http.getData(key, url, params, HttpDream.MGET, MyDialog.createLoadingDialog(context), 2);
    }
}
