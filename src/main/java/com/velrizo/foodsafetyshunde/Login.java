/*
 * Runs the login screen in one of two modes, code login and password login. LoginPresenter holds
 * the logic and reads the inputs through the LoginView getters. The presenter picks the mode from
 * the launching intent, and showTypeCode and showTypePassword swap which controls are visible.
 * Switching mode starts a new Login from an intent the presenter builds and finishes this one
 * without animation. onStart, onStop and onDestroy are passed on to the presenter.
 */
package com.velrizo.foodsafetyshunde;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.LoginModel;
import com.velrizo.foodsafetyshunde.presenter.LoginPresenter;
import com.velrizo.foodsafetyshunde.view.LoginView;
import com.wxample.data.MyData;
import com.wxample.data.TextStringSpannable;

public class Login extends MyBaseActivity implements LoginView {
    @Bind(R.id.et_phone)
    EditText etPhone;  //账号输入框

    @Bind(R.id.et_code)
    EditText etCode;  //验证码输入框

    @Bind(R.id.tv_getCode)
    TextView tvGetCode; //获取验证码

    @Bind(R.id.tv_agreement)
    TextView tvAgreement; //服务协议

    @Bind(R.id.tv_password)
    TextView tvPassword;

    @Bind(R.id.tv_type)
    TextView tvType;

    @Bind(R.id.rl_code)
    RelativeLayout rlCode;

    @Bind(R.id.et_password)
    TextInputEditText etPassword;

    @Bind(R.id.tl_password)
    TextInputLayout tlPassword;

    @Bind(R.id.rl_password_login)
    RelativeLayout rlPasswordLogin;

    LoginPresenter loginPresenter;

    @Override
    protected void setView() {
        // Uses plain setContentView instead of the setContentViewBase the other screens shown here
        // use, and init then calls setTransparent.
        setContentView(R.layout.login);
        ButterKnife.bind(this);


    }


    @Override
    protected void init() {
        setTransparent();
        // Applies the primary color to tvAgreement's text over the range given by 7 and 15.
        TextStringSpannable.setForegroundColor(tvAgreement, getResources().getColor(R.color.colorPrimary), 7, 15);
        loginPresenter = new LoginPresenter(new LoginModel(Data.server + "onlineEduApp/", this), this, this);
        loginPresenter.showCodeColor();
        loginPresenter.showTypeView(getIntent());
    }

    @OnClick({R.id.btn_login, R.id.tv_agreement, R.id.tv_password, R.id.tv_getCode, R.id.tv_code_login,R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both modes use this one button, which hands off to submitVerificationCode.
                loginPresenter.submitVerificationCode();
                break;
            case R.id.tv_agreement: //协议
                startActivity(new Intent(Login.this,WebViewStatistics.class).putExtra("url",Data.server + "onlineEduApp/serviceprotocol/serviceProtocol.html"));
                break;
            case R.id.tv_password:
                // Starts a new Login from the presenter's intent, finishes this one and suppresses
                // the transition, so the mode swap looks like a change in place.
                startActivity(loginPresenter.getTypePasswordIntent());
                finish();
                overridePendingTransition(0,0);
                break;
            case R.id.tv_getCode:
                // A code is requested only when MyData.allFilled returns true for the phone field.
                if ( MyData.allFilled(this,new EditText[]{etPhone})){
                loginPresenter.getCode(etPhone.getText().toString());
                }
                break;
            case R.id.tv_code_login:
                startActivity(loginPresenter.getTypeCodeIntent());
                finish();
                overridePendingTransition(0,0);
                break;
            case R.id.tv_forget:
                // RetrievePassword opens on top without finishing this screen, so pressing back
                // returns here.
                startActivity(new Intent(this,RetrievePassword.class));
                break;
        }
    }

    @Override
    public void loginSuccess() {
        startActivity(new Intent(Login.this, MainActivity.class));
        finish();
    }

    @Override
    public void codeSuccess() {
        // The login request is made only after the code step reports success through this
        // callback.
        loginPresenter.getLogin();
    }

    @Override
    public void verifyPassword() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        loginPresenter.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loginPresenter.onStart();
    }


    @Override
    public void showTypeCode() {
        // Code mode shows the code row and the link to password login, and hides the password
        // field and the password-mode row. showTypePassword mirrors each of these calls, so any
        // new control must be set in both methods.
        tvType.setText(getString(R.string.login_vice_title)); //验证码登录
        rlCode.setVisibility(View.VISIBLE); //显示验证码控件
        tlPassword.setVisibility(View.GONE);
        tvPassword.setVisibility(View.VISIBLE); //密码登录
        rlPasswordLogin.setVisibility(View.GONE);
    }

    @Override
    public void showTypePassword() {
        tvType.setText(getString(R.string.login_password));
        rlCode.setVisibility(View.GONE);
        tlPassword.setVisibility(View.VISIBLE);
        tvPassword.setVisibility(View.GONE);
        rlPasswordLogin.setVisibility(View.VISIBLE);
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

    @Override
    public TextInputEditText getEtPassword() {
        return etPassword;
    }

    @Override
    protected void onDestroy() {
        loginPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public TextInputEditText getTtNewpwTwo() {
        // This screen has no second new-password field, so this LoginView getter returns null.
        return null;
    }
}
