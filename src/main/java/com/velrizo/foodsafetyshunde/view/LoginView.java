/*
 * Exposes the login input fields and the get-code label, plus callbacks that switch between
 * password and code modes and report success.
 */
package com.velrizo.foodsafetyshunde.view;

import android.widget.EditText;
import android.widget.TextView;

import com.example.g.ViewInterface;

public interface LoginView extends ViewInterface{

    EditText getTtNewpwTwo();

    EditText getEtCode();

    EditText getPhone();

    EditText getEtPassword();


    void loginSuccess();

    void codeSuccess();

    void showTypePassword();

    void showTypeCode();

    void verifyPassword();

    TextView  getTvGetCode();

}
