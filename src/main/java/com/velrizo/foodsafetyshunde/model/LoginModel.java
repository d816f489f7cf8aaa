/*
 * Sends the account requests: login, the boot-up image fetch, forgot-password and password change.
 * Login and boot-up use the seven-argument getData with no dialog. forgetPwd and updatePwd use the
 * six-argument form with a loading dialog. All four send a GET through the inherited http helper,
 * with final numbers 1 to 4.
 */
package com.velrizo.foodsafetyshunde.model;

import android.content.Context;

import com.example.g.ModelBase;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.velrizo.foodsafetyshunde.data.Data;

import java.util.HashMap;
import java.util.Map;

public class LoginModel extends ModelBase {
    public LoginModel(String TAG, Context context) {
        super(TAG, context);
    }

    /**
     * 登录
     *
     * @param userPhone   账号
     * @param deviceToken 设备  device
     * @param type 登录类型
     */
    public void getLogin(String userPhone, String deviceToken, int type, String pwd) {

        String url = "user/login.json";
        Map<String, String> map = new HashMap<>();
        map.put("userPhone", userPhone);
        map.put("deviceToken", deviceToken);

        //登录类型
        map.put("loginType", type + "");

        //密码
        map.put("password", pwd);

        String key = null;

        // Adds a user-agent header of android for GET on the shared http helper, and only after
        // that issues the login request.
        http.addHead(HttpDream.MGET, "user-agent", "android");
        http.getData(key, null,url, map, HttpDream.MGET, null, 1);
    }


    /**
     * 开机获取图片
     */
    public void bootUp() {
        String url = "advertising/bootUp.json";
        String key = null;

        // No parameter map is built here. A null map is passed along with a null key and a null
        // dialog.
        http.getData(key, null,url, null, HttpDream.MGET, null, 4);
    }

    public void forgetPwd(String userPhone, String onePwd, String twoPwd) {

        String url = "user/forgetPwd.json";
        String key = "forgetPwd";

        Map<String, String> map = new HashMap<>();
        map.put("userPhone", userPhone);
        map.put("onePwd", onePwd);
        map.put("twoPwd", twoPwd);

        // Sends a phone number and two password fields with no user id, using final number 2.
        http.getData(key, url, map, HttpDream.MGET, MyDialog.createLoadingDialog(context), 2);
    }

    public void updatePwd(String onePwd, String twoPwd) {

        String url = "user/updatePwd.json";
        Map<String, String> map = new HashMap<>();
        // Unlike forgetPwd, this takes the user from Data.uId instead of a phone number, so a
        // logged-in user is needed first.
        map.put("userId", Data.uId);
        map.put("onePwd", onePwd);
        map.put("twoPwd", twoPwd);

        String key = "updatePwd";

        http.getData(key, url, map, HttpDream.MGET, MyDialog.createLoadingDialog(context), 3);
    }
}
