/*
 * First step of a password change. The screen shows the user's stored phone number, requests a
 * verification code for that number and submits the entered code through LoginPresenter. It
 * implements LoginView but supplies only the code input and the get-code view. The phone and
 * password getters return null and most callbacks do nothing. When the presenter reports
 * codeSuccess, the screen opens ModifyPassword and closes itself.
 */
package com.velrizo.foodsafetyshunde;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.velrizo.foodsafetyshunde.data.ChitChatSQL;
import com.velrizo.foodsafetyshunde.presenter.LoginPresenter;
import com.velrizo.foodsafetyshunde.view.LoginView;

/**
 * 修改密码
 */
public class ChangePassword extends MyBaseActivity implements LoginView {

    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_code)
    TextView tvCode;
    LoginPresenter loginPresenter;
    /**
     * Created when the activity's fields are initialised, with the activity as its argument. init
     * reads the userPhone entry from userInformation() to fill tvPhone.
     */
    ChitChatSQL sql = new ChitChatSQL(this);

    @Override
    protected void setView() {
        setContentViewBase(R.layout.change_password);
        ButterKnife.bind(this);

    }

    @Override
    protected void init() {
        setTitle("修改密码");

        // A null model is passed in; getCode and submitCode below are the only presenter calls
        // this screen makes besides onDestroy.
        loginPresenter = new LoginPresenter(null, this, this);
        tvPhone.setText(sql.userInformation().get("userPhone"));
    }

    @Override
    public EditText getPhone() {
        return null;
    }

    @Override
    public EditText getEtCode() {
        return etCode;
    }

    @Override
    public TextInputEditText getEtPassword() {
        return null;
    }

    @Override
    public TextInputEditText getTtNewpwTwo() {
        return null;
    }

    @Override
    public void showTypeCode() {

    }

    @Override
    public void showTypePassword() {

    }

    @Override
    public TextView getTvGetCode() {
        return tvCode;
    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void verifyPassword() {

    }

    @Override
    public void codeSuccess() {
        startActivity(new Intent(this, ModifyPassword.class));
        finish();
    }

    @OnClick({R.id.tv_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // The number sent is the text shown in tvPhone and not something the user typed,
                // since getPhone returns null.
                loginPresenter.getCode(tvPhone.getText().toString());
                break;
            case R.id.btn_next:
                loginPresenter.submitCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears the activity down.
        loginPresenter.onDestroy();

        super.onDestroy();
    }
}
