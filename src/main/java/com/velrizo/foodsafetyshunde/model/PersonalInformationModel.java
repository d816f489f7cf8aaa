package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;
import com.sy.mobile.control.MyDialog;
import com.velrizo.foodsafetyshunde.data.Data;

import java.util.HashMap;
import java.util.Map;

public class PersonalInformationModel extends ModelBase {
    public PersonalInformationModel(String TAG, Context context) {
        super(TAG, context);
    }


    /**
     * Sends s as the new headImgUrl for the user in Data.uId, and passes final number 1.
     */
    public void courseRegistrationType(String s) {


        String url = "user/updateHeadImgUrl.json";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", Data.uId);
        params.put("headImgUrl", s);
        String key = "updateHeadImgUrl";

        http.getData(key, url, params, 2, MyDialog.createLoadingDialog(context), 1);

    }

    /**
     * The new name goes out as nickName. This call and updateSex pass 1 as the first number, while
     * the head image update passes 2.
     */
    public void updateUserName(String s) {
        String url = "user/updateUserName.json";
        Map<String,String> params=new HashMap<String,String>();
        params.put("userId", Data.uId);
        params.put("nickName",s);
        String key="updateUserName";

        http.getData(key,url,params,1, MyDialog.createLoadingDialog(context),2);
    }

    /**
     * sex is sent as the caller's string, and no range of values is checked here.
     */
    public void updateSex(String s) {
        String url = "user/updateSex.json";
        Map<String,String> params=new HashMap<String,String>();
        params.put("userId", Data.uId);
        params.put("sex",s);
        String key="updateSex";

        http.getData(key,url,params,1, MyDialog.createLoadingDialog(context),3);
    }
}
