/*
 * Changes the password by reusing the login presenter and its view interface: the two bound fields
 * serve as the password and repeat-password inputs, and confirm asks the presenter to verify. When
 * the presenter calls back verifyPassword, a toast is shown and the screen closes. Callbacks for
 * login, code sending and input modes do nothing here, and getters for views this layout lacks
 * return null. onDestroy releases the presenter before the base teardown runs.
 */
package com.velrizo.foodsafetyshunde;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sy.mobile.control.MyDialog;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.LoginModel;
import com.velrizo.foodsafetyshunde.presenter.LoginPresenter;
import com.velrizo.foodsafetyshunde.view.LoginView;

public class ModifyPassword extends MyBaseActivity implements LoginView {
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.et_confirm_password)
    EditText etConfirmPassword;
    LoginPresenter loginPresenter;

    @Override
    protected void setView() {
        setContentViewBase(R.layout.modify_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("修改密码");
        loginPresenter = new LoginPresenter(new LoginModel(Data.server + "onlineEduApp/", this), this, this);
    }


    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        loginPresenter.verifyPassword();
    }

    @Override
    public EditText getEtPassword() {
        return etNewPassword;
    }

    @Override
    public EditText getTtNewpwTwo() {
        return etConfirmPassword;
    }

    /**
     * This layout binds no code, phone or get-code view, so these getters return null.
     */
    @Override
    public EditText getEtCode() {
        return null;
    }

    @Override
    public EditText getPhone() {
        return null;
    }

    @Override
    public TextView getTvGetCode() {
        return null;
    }

    @Override
    public void loginSuccess() {
    }

    @Override
    public void verifyPassword() {
        MyDialog.showTextToast("密码修改成功", this);
        finish();
    }

    @Override
    public void showTypePassword() {

    }

    @Override
    public void showTypeCode() {

    }

    @Override
    public void codeSuccess() {

    }

    @Override
    protected void onDestroy() {
        loginPresenter.onDestroy();
        super.onDestroy();
    }
}
