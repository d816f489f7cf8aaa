/*
 * Drives the start screen: it logs in again with the user saved in ChitChatSQL, requests boot-up
 * data after a successful login, and moves on once both login and the advertisement step are done.
 * A TimeTool ticker started in the constructor checks isLogin and isOpen on each tick and calls
 * loginSuccess when both are true. isLogin is set by a type 1 reply; isOpen is set by the end of
 * the countdown, by a type 4 reply without both url and pic, or by a network failure. A missing
 * stored user, a type 1 failure or the exit button of the retry dialog calls loginFail.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.example.g.PresenterBase;
import com.lin.mobile.convenient.TimeTool;
import com.sy.mobile.control.MyDialog;
import com.velrizo.foodsafetyshunde.data.ChitChatSQL;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.data.FoodSafetyApplication;
import com.velrizo.foodsafetyshunde.model.LoginModel;
import com.velrizo.foodsafetyshunde.view.StarPageView;
import com.wxample.data.MyData;

import java.util.HashMap;
import java.util.Map;

public class StarPagePresenter extends PresenterBase<StarPageView, LoginModel> {
    ChitChatSQL sql;
    /**
     * Holds the stored user read in getLogin; its password is saved again with the login reply in
     * case 1.
     */
    Map<String, String> map = new HashMap<>();
    int countDown = 3;
    TimeTool timeTool;
    boolean isLogin;
    boolean isOpen;
    /**
     * Stays null unless a type 4 reply carries both url and pic; getUrl exposes it to the view.
     */
    String url;

    public StarPagePresenter(LoginModel modelBase, StarPageView viewInterface, Activity activity) {
        super(modelBase, viewInterface, activity);
        sql = new ChitChatSQL(activity);
        timeTool = new TimeTool();
        // Ticks are ignored until times exceeds 3. After that each tick shows countDown and
        // lowers it, so the view shows 3, 2, 1, and isOpen is set below 1. While
        // MyData.hasText(url) is false, the countdown does not advance.
        timeTool.startTime((state, times) -> {
            if (times > 3) {
                if (isLogin && isOpen) {
                    viewInterface.loginSuccess();
                    timeTool.close();
                } else {
                    if (!MyData.hasText(url))
                        return;
                    viewInterface.showCountDown(countDown + "");
                    countDown--;
                    if (countDown < 1) {
                        isOpen = true;
                    }
                }
            }
        });
    }

    /**
     * With a stored user, login is retried every 500 ms while !MyData.hasText(device_token) holds
     * and the timer has run at most 2. The retry sleeps on a worker thread and is posted back to
     * the thread that called getLogin.
     */
    public void getLogin() {
        map = sql.userInformation();
        if (map.size() > 0) {
            // Once the execution time passes 2, login goes ahead even without a device token.
            if (!MyData.hasText(FoodSafetyApplication.device_token) && timeTool.getExecutionTime() <= 2) {
                Handler mHandler = new Handler();
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        SystemClock.sleep(500);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getLogin();
                            }
                        });
                    }
                }.start();
            } else {
                // The third argument is TYPE_PASSWORD or TYPE_CODE, chosen by MyData.hasText on the stored password.
                modelBase.getLogin(map.get("userPhone"), FoodSafetyApplication.device_token, MyData.hasText(map.get("password")) ? LoginPresenter.TYPE_PASSWORD : LoginPresenter.TYPE_CODE, map.get("password"));
            }
        } else {
            viewInterface.loginFail();
        }
    }

    public void showOpen() {

        modelBase.bootUp();
    }

    public void setSuspend(boolean isSuspend) {
        timeTool.setSuspend(isSuspend);
    }

    @Override
    public void getDataCallback(Map<String, Object> map, int type) {
        super.getDataCallback(map, type);
        if (viewInterface == null) return;
        Map<String, String> mapData = (Map<String, String>) map.get("data");
        switch (type) {
            case 1:
                // The reply's user data is stored together with the password read in getLogin, so
                // a user who logged in by password is logged in the same way next time.
                sql.userInsert(mapData, this.map.get("password"));
                Data.uId = mapData.get("userId");
                isLogin = true;
                // Boot-up data is requested only after a successful login.
                showOpen();
                break;
            case 4:
                if (MyData.hasText(mapData.get("url")) && MyData.hasText(mapData.get("pic"))) {
                    url = mapData.get("url");
                    viewInterface.showAdvertisement(mapData.get("pic"));
                } else {
                    // Without both url and pic, no advertisement is shown and isOpen is set at
                    // once, so the first tick past 3 with isLogin true opens the app.
                    isOpen = true;
                }

                break;
        }
    }

    @Override
    public void getDataAll(Object o, int code) {
        super.getDataAll(o, code);
        // A null result with code -1 shows the retry dialog and also sets isOpen, so a login that
        // succeeds after a retry skips the advertisement countdown.
        if (o == null && code == -1) {
            showRetryDialog();
            isOpen = true;
        }
    }

    private void showRetryDialog() {
        MyDialog.createChoiceDialog(context, "网络异常,连接服务器失败", "退出", "重试", new MyDialog.DialogOnclick() {

            @Override
            public void dialogOnclick(View view) {
                MyDialog.closeDialog();
                viewInterface.loginFail();
            }

        }, new MyDialog.DialogOnclick() {

            @Override
            public void dialogOnclick(View view) {
                MyDialog.closeDialog();
                getLogin();
            }
        });
        // The dialog cannot be cancelled, so the user has to pick exit, which calls loginFail, or
        // retry, which runs getLogin again.
        MyDialog.setNotCancelable();
    }

    @Override
    public void getDataCallbackNot(int type) {
        super.getDataCallbackNot(type);
        // Only a type 1 failure ends the screen through loginFail; other types get no extra
        // handling here.
        if (type == 1) {
            viewInterface.loginFail();
        }
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void onDestroy() {
        timeTool.close();
        super.onDestroy();
    }
}
