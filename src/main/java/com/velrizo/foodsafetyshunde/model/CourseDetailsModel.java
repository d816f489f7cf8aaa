/*
 * Fetches one course's details by sending the given id as courseId to course/courseDetails.json as
 * a GET. The request goes through the http helper inherited from ModelBase.
 */
package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;

import java.util.HashMap;
import java.util.Map;

public class CourseDetailsModel extends ModelBase {
    public CourseDetailsModel(String TAG, Context context) {
        super(TAG, context);
    }

    public void getData(String courseId) {

        String url = "course/courseDetails.json";
        Map<String, String> params = new HashMap<String, String>();
        params.put("courseId", courseId);
        String key = "courseId";

        // A loading dialog is built from the stored context on every call, and the final number is
        // 1.
        http.getData(key, url, params, HttpDream.MGET, MyDialog.createLoadingDialog(context), 1);
    }
}
