/*
 * Builds two requests for course sign-up. SubmissionData posts a filled-in registration form to
 * course/entryCourse.json with final number 1. getCourseRegistrationInfo reads a stored
 * registration back. Both send a POST through the inherited http helper and show a loading dialog
 * built from the stored context.
 */
package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.velrizo.foodsafetyshunde.data.Data;

import java.util.HashMap;
import java.util.Map;

public class CurriculumSignUpModel extends ModelBase {
    public CurriculumSignUpModel(String TAG, Context context) {
        super(TAG, context);
    }

    /**
     * Every argument goes into the map as given, with no checks. A null or empty argument is
     * forwarded unchanged.
     */
    public void SubmissionData(String courseRegistrationId, String courseId, String companyName, String userPhone, String userName, String isInvoice, String invoiceTitle, String taxNumber, String businessLicense, String idCardFront, String idCardReverse) {

        String url = "course/entryCourse.json";
        Map<String, String> params = new HashMap<String, String>();
        params.put("courseRegistrationId", courseRegistrationId);
        params.put("courseId", courseId);
        params.put("companyName", companyName);
        params.put("userPhone", userPhone);
        params.put("userName", userName);
        // The isInvoice argument is sent under the key invoice, not isInvoice.
        params.put("invoice", isInvoice);
        params.put("invoiceTitle", invoiceTitle);
        params.put("taxNumbe", taxNumber);
        params.put("businessLicense", businessLicense);
        params.put("idCardFront", idCardFront);
        params.put("idCardReverse", idCardReverse);
        // userId is not a parameter. It is taken from Data.uId when the call is made, so Data.uId
        // must already be set.
        params.put("userId", Data.uId);
        String key = "entryCourse";

        http.getData(key, url, params, HttpDream.MPOST, MyDialog.createLoadingDialog(context), 1);
    }

    /**
     * The single argument is sent under courseRegistrationId. This
     * request passes final number 2, while SubmissionData passes 1.
     */
    public void getCourseRegistrationInfo(String courseRegistrationId) {

        String url = "course/getCourseRegistrationInfo.json";
        Map<String, String> params = new HashMap<String, String>();
        params.put("courseRegistrationId", courseRegistrationId);
        String key = "getCourseRegistrationInfo";

        http.getData(key, url, params, HttpDream.MPOST, MyDialog.createLoadingDialog(context), 2);
    }

}
