/*
 * Reports the end of video playback by sending a user video id and a watched time to
 * video/endVideoPlay.json as a GET.
 */
package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;
import com.sy.mobile.net.HttpDream;

import java.util.HashMap;
import java.util.Map;

public class CurriculumDetailsModel extends ModelBase {
    public CurriculumDetailsModel(String TAG, Context context) {
        super(TAG, context);
    }


    public void endVideoPlay(String userVideoId, String seeTime) {

        String url = "video/endVideoPlay.json";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userVideoId", userVideoId);
        params.put("seeTime", seeTime);//记录视屏时长
        String key = null;

        // Uses the seven-argument getData with a null key, a null second argument and a null
        // dialog, so this call never builds a loading dialog.
        http.getData(key, null,url , params, HttpDream.MGET, null, 1);
    }
}
