/*
 * Handles a login screen in two modes, chosen by the intent's "type" extra: phone plus SMS code,
 * or phone plus password. In code mode, getCode sends an SMS and starts a countdown.
 * submitVerificationCode first checks the typed code through VerificationCode, whose callback sets
 * isCodeSuccess. Only a later submit with a verified code for the same phone sends a model login.
 * Callback type 1 stores the returned user in the local database and sets Data.uId, while types 2
 * and 3 handle password changes. The VerificationCode helper is built in onStart, which the
 * constructor also calls, and is released in onStop and onDestroy.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.g.PresenterBase;
import com.smssdk.code.VerificationCode;
import com.sy.mobile.control.MyDialog;
import com.velrizo.foodsafetyshunde.Login;
import com.velrizo.foodsafetyshunde.R;
import com.velrizo.foodsafetyshunde.data.ChitChatSQL;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.data.FoodSafetyApplication;
import com.velrizo.foodsafetyshunde.model.LoginModel;
import com.velrizo.foodsafetyshunde.view.LoginView;
import com.wxample.data.MyData;

import java.util.Map;

public class LoginPresenter extends PresenterBase<LoginView, LoginModel> {
    /**
     * Local user store: written on login and updated after a password change.
     */
    ChitChatSQL sql;
    public LoginPresenter(LoginModel loginModel, LoginView loginView, Activity activity) {
        super(loginModel, loginView, activity);
        // Runs before sql is assigned; it needs viewInterface to supply the countdown text view.
        onStart();
        sql = new ChitChatSQL(activity);
    }
    /**
     * Phone number the SMS code was requested or checked for. It is compared with the current
     * field so a code checked for one number does not log in another.
     */
    String phone;
    VerificationCode verificationCode;
    /**
     * Set only by the SMS callback. It stays true until a later failed check sets it false.
     */
    boolean isCodeSuccess = false;
    /**
     * Login mode from the intent, passed to the model as is. The callback's parameter of the same
     * name shadows it, which is why getDataCallback uses this.type.
     */
    int type;
    public static final int TYPE_CODE = 0;//验证码登陆
    public static final int TYPE_PASSWORD = 1;//密码登陆

    public void setPhone(String phone){
        this.phone = phone;
    }

    public void showCodeColor(){
        viewInterface.getEtCode().setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus){
                viewInterface.getTvGetCode().setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }else {
                viewInterface.getTvGetCode().setTextColor(context.getResources().getColor(R.color.typeface));
            }
        });
    }

    public void showTypeView(Intent intent){
        if(viewInterface == null) {
            return;
        }
        // A missing extra falls back to code login.
        type = intent.getIntExtra("type",TYPE_CODE);
        if (type == TYPE_CODE){
            viewInterface.showTypeCode();
        }else {
            viewInterface.showTypePassword();
        }

    }

    public Intent getTypePasswordIntent(){
        return new Intent(context,Login.class).putExtra("type",TYPE_PASSWORD);
    }

    public Intent getTypeCodeIntent(){
        return new Intent(context,Login.class).putExtra("type",TYPE_CODE);
    }

    //获取验证码
    public void getCode(String phone){
        if(viewInterface == null) {
            return;
        }
        this.phone = phone;
        // verificationCode is null after onStop until onStart runs again, so onStart must come
        // first.
        verificationCode.getVerificationCode(phone);
        verificationCode.codeCountDown();
    }

    public void submitVerificationCode(){
        if(viewInterface == null) {
            return;
        }
        // Password mode sends the typed password with the device token. Code mode sends an empty
        // password.
        if (type == TYPE_PASSWORD){
            boolean isFilled = MyData.allFilled(context, new EditText[]{viewInterface.getPhone(), viewInterface.getEtPassword()});
            if (isFilled){
                modelBase.getLogin(viewInterface.getPhone().getText().toString(), FoodSafetyApplication.device_token, type,viewInterface.getEtPassword().getText().toString());
            }
        }else {
            boolean isCodeFilled = MyData.allFilled(context, new EditText[]{viewInterface.getPhone(), viewInterface.getEtCode()});
            if (isCodeFilled){
                // Login goes out only when the code was verified and the field still holds the
                // number it was verified for. Otherwise the code is checked again, and the user
                // must submit once more after the callback.
                if (isCodeSuccess && MyData.equals(phone, viewInterface.getPhone().getText().toString()))
                    modelBase.getLogin(viewInterface.getPhone().getText().toString(), FoodSafetyApplication.device_token, type,"");
                else {
                    // The code is checked against the number now in the field.
                    phone = viewInterface.getPhone().getText().toString();
                    submitCode();
                }
            }
        }
    }

    public void submitCode(){
        boolean isCodeFilled = MyData.allFilled(context, new EditText[]{viewInterface.getEtCode()});
        // Relies on phone being set by the caller. The result arrives asynchronously in
        // codeCallback.submitCode.
        if (isCodeFilled) verificationCode.submitVerificationCode(phone,viewInterface.getEtCode().getText().toString());
    }

    VerificationCode.CodeCallback codeCallback = new VerificationCode.CodeCallback() {
        @Override
        public void submitCode(boolean ok) {
            // A failed check clears the flag, so an earlier success no longer allows login.
            isCodeSuccess = ok;
            if (ok){
                viewInterface.codeSuccess();
            }
        }

        @Override
        public void getCode(boolean ok) {

        }
    };

    /**
     * Logs in with the current phone field and an empty password, in whatever mode type holds.
     */
    public void getLogin(){
        modelBase.getLogin(viewInterface.getPhone().getText().toString(), FoodSafetyApplication.device_token, type,"");
    }

    //校验密码
    public void verifyPassword(){
        boolean isFilled = MyData.allFilled(context, new EditText[]{viewInterface.getEtPassword(),viewInterface.getTtNewpwTwo()});
        if (isFilled){
            boolean isSame = MyData.equals(viewInterface.getEtPassword().getText().toString(),viewInterface.getTtNewpwTwo().getText().toString());
            if (isSame){
                // A non-empty Data.uId means a logged-in user changing the password. Otherwise it
                // is a reset for the stored phone number.
                if (MyData.hasText(Data.uId))
                    modelBase.updatePwd(viewInterface.getEtPassword().getText().toString(),viewInterface.getTtNewpwTwo().getText().toString());
                else
                    modelBase.forgetPwd(phone,viewInterface.getEtPassword().getText().toString(),viewInterface.getTtNewpwTwo().getText().toString());
            }else {
                MyDialog.showTextToast("两次输入的密码不一样",context);
            }
        }
    }


    @Override
    public void getDataCallback(Map<String, Object> map, int type) {
        super.getDataCallback(map, type);
        if(viewInterface == null) {
            return;
        }
        switch (type){
            case 1:
                Map<String,String> data = (Map<String, String>) map.get("data");
                // Password login keeps the typed password in the local store; code login stores an
                // empty one.
                sql.userInsert(data,this.type == TYPE_PASSWORD ? viewInterface.getEtPassword().getText().toString() : "");
                // Set after the insert. verifyPassword later reads it to choose update versus
                // reset.
                Data.uId = data.get("userId");
                viewInterface.loginSuccess();
                break;
            case 2:
            case 3:
                // boolCode "0" is taken as success for both password calls, after which the new
                // password is written to the local store. Any other value shows the server's
                // errorMsg.
                if (MyData.equals(map.get("boolCode"),"0")){
                    viewInterface.verifyPassword();
                    sql.updateUser("password",viewInterface.getEtPassword().getText().toString());
                }else {
                    MyDialog.showTextToast(MyData.mToString(map.get("errorMsg")),context);
                }
                break;
        }
    }

    public void onStart(){
        // Repeated onStart calls reuse one helper. After onStop clears it, the next onStart builds
        // a new one and attaches the callback again.
        if (verificationCode == null){
            verificationCode = new VerificationCode(context, viewInterface.getTvGetCode());
            verificationCode.setCodeCallback(codeCallback);
        }
    }
    public void onStop(){
        // Pairs with a prior onStart, since it uses the helper without a null check.
        verificationCode.unregisterEventHandler();
        verificationCode = null;
    }
    @Override
    public void onDestroy() {
        // The null check covers the case where onStop has already released the helper.
        if (verificationCode != null) {
            verificationCode.unregisterEventHandler();
        }
        super.onDestroy();
    }
}
