/*
 * Runs the first step of password recovery: the user enters a phone number, requests a code, then
 * submits it. The screen works as the LoginView for a LoginPresenter, exposing its phone, code and
 * get-code views through getters. The get-code tap asks for a code only when the phone field
 * passes MyData.allFilled. Next hands the submission to the presenter. When codeSuccess is called
 * back, the screen opens ConfirmPassword with the phone number and closes itself. The presenter's
 * onDestroy runs before the activity's own teardown.
 */
package com.velrizo.foodsafetyshunde;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.sy.mobile.control.EditTextWithDel;
import com.velrizo.foodsafetyshunde.presenter.LoginPresenter;
import com.velrizo.foodsafetyshunde.view.LoginView;
import com.wxample.data.MyData;

/**
 * 找回密码
 */
public class RetrievePassword extends MyBaseActivity implements LoginView {
    @Bind(R.id.et_phone)
    EditTextWithDel etPhone;
    @Bind(R.id.et_code)
    TextInputEditText etCode;
    @Bind(R.id.tv_getCode)
    TextView tvGetCode;
    @Bind(R.id.btn_next)
    Button btnNext;
    LoginPresenter loginPresenter;

    @Override
    protected void setView() {
        setContentView(R.layout.retrieve_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTransparent();
        // The presenter's first argument is null here, while this activity is passed for both
        // remaining parameters.
        loginPresenter = new LoginPresenter(null, this, this);
        loginPresenter.showCodeColor();
    }

    @OnClick({R.id.btn_next, R.id.iv_back, R.id.tv_getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                loginPresenter.submitCode();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_getCode:
                // The code is requested only when MyData.allFilled accepts the phone field.
                if (MyData.allFilled(this, new EditText[]{etPhone})) {
                    // The phone text is read when the tap happens and passed to getCode as a plain
                    // string.
                    loginPresenter.getCode(etPhone.getText().toString());
                }
                break;
        }
    }

    @Override
    public void showTypePassword() {

    }

    @Override
    public void showTypeCode() {

    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void codeSuccess() {
        // The phone is read from the field again at success time, so edits made after requesting
        // the code are what ConfirmPassword receives.
        startActivity(new Intent(RetrievePassword.this, ConfirmPassword.class)
                .putExtra("phone", etPhone.getText().toString()));
        // Finishing means Back from ConfirmPassword skips this screen.
        finish();
    }

    @Override
    public EditText getEtCode() {
        return etCode;
    }

    @Override
    public TextView getTvGetCode() {
        return tvGetCode;
    }

    @Override
    public EditText getPhone() {
        return etPhone;
    }

    /**
     * This screen has no password fields, so both password getters return null to the presenter.
     */
    @Override
    public TextInputEditText getEtPassword() {
        return null;
    }

    @Override
    public TextInputEditText getTtNewpwTwo() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before super.onDestroy while this view is still intact.
        loginPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void verifyPassword() {

    }
}
