/*
 * Requests the course list for the current subject from course/list.json as a GET, and shows a
 * loading dialog while it runs.
 */
package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.velrizo.foodsafetyshunde.data.Data;

import java.util.HashMap;
import java.util.Map;

public class CurriculumModel extends ModelBase {
    public CurriculumModel(String TAG, Context context) {
        super(TAG, context);
    }

    public void getData() {
        String url = "course/list.json";
        Map<String, String> params = new HashMap<String, String>();
        // Data.subjectId is read when getData runs, so it must be set first; HashMap accepts a
        // null value, so a null is sent as it is.
        params.put("subjectId", Data.subjectId);
        String key = "login";

        http.getData(key, url, params, HttpDream.MGET, MyDialog.createLoadingDialog(context), 1);
    }
}
