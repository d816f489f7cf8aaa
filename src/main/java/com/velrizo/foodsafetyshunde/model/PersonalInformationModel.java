package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.velrizo.foodsafetyshunde.data.Data;

import java.util.HashMap;
import java.util.Map;

public class PersonalInformationModel extends ModelBase {
    public PersonalInformationModel(String TAG, Context context) {
        super(TAG, context);
    }


    /**
     * Sends the new headImgUrl for the user in Data.uId, and passes final number 1.
     */
    public void updateHeadImgUrl(String headImgUrl) {


        String url = "user/updateHeadImgUrl.json";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", Data.uId);
        params.put("headImgUrl", headImgUrl);
        String key = "updateHeadImgUrl";

        http.getData(key, url, params, HttpDream.MGET, MyDialog.createLoadingDialog(context), 1);

    }

    /**
     * The new name goes out as nickName. This call and updateSex send a POST, while
     * the head image update sends a GET.
     */
    public void updateUserName(String nickName) {
        String url = "user/updateUserName.json";
        Map<String,String> params=new HashMap<String,String>();
        params.put("userId", Data.uId);
        params.put("nickName",nickName);
        String key="updateUserName";

        http.getData(key,url,params,HttpDream.MPOST, MyDialog.createLoadingDialog(context),2);
    }

    /**
     * sex is sent as the caller's string, and no range of values is checked here.
     */
    public void updateSex(String sex) {
        String url = "user/updateSex.json";
        Map<String,String> params=new HashMap<String,String>();
        params.put("userId", Data.uId);
        params.put("sex",sex);
        String key="updateSex";

        http.getData(key,url,params,HttpDream.MPOST, MyDialog.createLoadingDialog(context),3);
    }
}
