/*
 * Wraps the exercise requests for one subject. These load a question list, submit answers, fetch
 * the analysis of a finished record, and add or remove a collected exercise. They also list wrong
 * or collected exercises and delete a wrong one. Each method builds a fresh map and hands it to
 * the inherited http helper with its own final number, 1 through 8, so no two methods here share
 * one. All methods but getExercisesAnalysis also add Data.uId and Data.subjectId, which are read
 * at call time.
 */
package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.velrizo.foodsafetyshunde.data.Data;

import java.util.HashMap;
import java.util.Map;

public class ExaminationPatternModel extends ModelBase {
    public ExaminationPatternModel(String TAG, Context context) {
        super(TAG, context);
    }

    /**
     * The id goes out as examId and the type as examType. Both are strings passed through
     * unchanged.
     */
    public void getExercisesList(String id, String type) {

        String url = "exercises/getExercisesList.json";
        Map<String, String> params = new HashMap<>();
        params.put("examId", id);
        params.put("examType", type);
        params.put("userId", Data.uId);
        params.put("subjectId", Data.subjectId);
        String key = "getExercisesList";


        http.getData(key, url, params, HttpDream.MGET, MyDialog.createLoadingDialog(context), 1);

    }

    /**
     * Submits answers. exercisesMap must already be one string, sent as exercisesMap, and doneTime is sent
     * as given. Only this method uses createLoadingDialog with true, and it sends a POST
     * (MPOST).
     */
    public void getTestResult(String exercisesMap, String examId, String doneTime, String type) {
        String url = "exercises/testResult.json";
        Map<String, String> params = new HashMap<>();
        params.put("exercisesMap", exercisesMap);
        params.put("examId", examId);
        params.put("userId", Data.uId);
        params.put("subjectId", Data.subjectId);

        params.put("type", type);
        params.put("doneTime", doneTime);
        String key = "testResult";

        http.getData(key, url, params, HttpDream.MPOST, MyDialog.createLoadingDialog(context,true), 2);
    }

    /**
     * This is the only request in the class that sends no user or subject id. The record id is its
     * sole parameter, and it uses final number 3.
     */
    public void getExercisesAnalysis(String userExamRecordId) {

        String url = "exercises/exercisesAnalysis.json";
        Map<String, String> params = new HashMap<>();
        params.put("userExamRecordId", userExamRecordId);
        String key = "exercisesAnalysis";

        http.getData(key, url, params, HttpDream.MGET, MyDialog.createLoadingDialog(context), 3);


    }

    /**
     * Sends the exercise id with the current user and subject to collectionExercises.json, using
     * final number 4.
     */
    public void getCollectionExercises(String exercisesId) {
        String url = "exercises/collectionExercises.json";
        Map<String, String> params = new HashMap<>();
        params.put("exercisesId", exercisesId);
        params.put("userId", Data.uId);
        params.put("subjectId", Data.subjectId);
        String key = "collectionExercises";

        http.getData(key, url, params, HttpDream.MGET, MyDialog.createLoadingDialog(context), 4);
    }

    /**
     * Sends the same three fields as getCollectionExercises, but to cancelCollection.json and with
     * final number 5.
     */
    public void getCancelCollection(String exercisesId) {

        String url = "exercises/cancelCollection.json";
        Map<String, String> params = new HashMap<>();
        params.put("exercisesId", exercisesId);
        params.put("userId", Data.uId);
        params.put("subjectId", Data.subjectId);
        String key = "cancelCollection";

        http.getData(key, url, params, HttpDream.MGET, MyDialog.createLoadingDialog(context), 5);
    }

    /**
     * Requests userWrongExercisesList for the current user and subject.
     */
    public void getUserWrongExercisesList() {

        String url = "exercises/userWrongExercisesList.json";
        Map<String, String> params = new HashMap<>();
        params.put("userId", Data.uId);
        params.put("subjectId", Data.subjectId);
        String key = "userWrongExercisesList";

        http.getData(key, url, params, HttpDream.MGET, MyDialog.createLoadingDialog(context), 6);
    }

    /**
     * Lists the current user's collected exercises for the current subject, using final number 7.
     */
    public void getUserCollection() {

        String url = "exercises/userCollection.json";
        Map<String, String> params = new HashMap<>();
        params.put("userId", Data.uId);
        params.put("subjectId", Data.subjectId);
        String key = "userCollection";

        http.getData(key, url, params, HttpDream.MGET, MyDialog.createLoadingDialog(context), 7);
    }

    /**
     * Sends the exercise id with the current user and subject to deleteWrongExercises.json as a
     * GET, using final number 8.
     */
    public void deleteWrongExercises(String exercisesId) {

        String url = "exercises/deleteWrongExercises.json";
        Map<String, String> params = new HashMap<>();
        params.put("userId", Data.uId);
        params.put("subjectId", Data.subjectId);
        params.put("exercisesId", exercisesId);
        String key = "deleteWrongExercises";

        http.getData(key, url, params, HttpDream.MGET, MyDialog.createLoadingDialog(context), 8);
    }
}
