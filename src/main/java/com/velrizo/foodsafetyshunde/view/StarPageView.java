/*
 * Declares callbacks that show an advertisement URL and a countdown string, and report whether
 * login failed or succeeded.
 */
package com.velrizo.foodsafetyshunde.view;

import com.example.g.ViewInterface;

public interface StarPageView extends ViewInterface {

    void showAdvertisement(String url);

    void  showCountDown(String time);

    void  loginFail();

    void loginSuccess();
}
