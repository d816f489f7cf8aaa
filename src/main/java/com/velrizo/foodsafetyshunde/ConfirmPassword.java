/*
 * Final step of a password reset. The screen collects the new password twice and lets
 * LoginPresenter verify and submit it for the phone number passed in the launch intent's phone
 * extra. Through LoginView it exposes only the two password inputs; the phone, code and get-code
 * getters return null. When the presenter calls verifyPassword back, a success toast is shown and
 * the screen closes.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.sy.mobile.control.MyDialog;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.LoginModel;
import com.velrizo.foodsafetyshunde.presenter.LoginPresenter;
import com.velrizo.foodsafetyshunde.view.LoginView;

/**
 * 确认新密码
 */
public class ConfirmPassword extends MyBaseActivity implements LoginView {


    @Bind(R.id.et_new_password)
    TextInputEditText etNewPassword;
    @Bind(R.id.et_newpw_two)
    TextInputEditText etNewpwTwo;
    LoginPresenter loginPresenter;

    @Override
    protected void setView() {
        // Calls setContentView instead of setContentViewBase, and init sets no title, only
        // setTransparent.
        setContentView(R.layout.confirm_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTransparent();
        loginPresenter = new LoginPresenter(new LoginModel(Data.server + "onlineEduApp/",this), this, this);
        // If the phone extra is absent, getStringExtra returns null and that null is passed to the
        // presenter.
        loginPresenter.setPhone(getIntent().getStringExtra("phone"));
    }

    @Override
    public EditText getPhone() {
        return null;
    }

    @Override
    public EditText getEtCode() {
        return null;
    }

    @Override
    public TextView getTvGetCode() {
        return null;
    }

    @Override
    public TextInputEditText getEtPassword() {
        return etNewPassword;
    }

    @Override
    public TextInputEditText getTtNewpwTwo() {
        return etNewpwTwo;
    }

    @Override
    public void showTypeCode() {

    }

    @Override
    public void showTypePassword() {

    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void verifyPassword() {
        // Reaching this callback means the presenter accepted the reset, so the screen closes
        // right after the toast.
        MyDialog.showTextToast("重置密码成功", this);
        finish();
    }

    @Override
    public void codeSuccess() {

    }

    @OnClick({R.id.iv_back, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                // Checking and submitting happen in the presenter; this screen only reacts when
                // the presenter calls verifyPassword back.
                loginPresenter.verifyPassword();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class finishes destroying the activity.
        loginPresenter.onDestroy();
        super.onDestroy();
    }

}
