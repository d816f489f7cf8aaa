/*
 * Shows and edits the user's profile through a presenter built over the onlineEduApp/ model. init
 * sets up the presenter and requests storage and camera permissions; a denial shows a toast and
 * closes the screen. A click either picks a photo through the presenter or opens the nickname, sex
 * or password screen, the first two for a result. Results come back in onActivityResult and are
 * routed by request code to the presenter's picture, name or sex update.
 */
package com.velrizo.foodsafetyshunde;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sy.mobile.control.MyDialog;
import com.sy.mobile.control.NewCircleImageView;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.PersonalInformationModel;
import com.velrizo.foodsafetyshunde.presenter.PersonalInformationPresenter;
import com.velrizo.foodsafetyshunde.view.PersonalInformationView;

import java.util.List;

public class PersonalInformation extends MyBaseActivity implements PersonalInformationView {
    @Bind(R.id.nci_head)
    NewCircleImageView nciHead;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    PersonalInformationPresenter personalInformationPresenter;
    @Bind(R.id.tv_password)
    TextView tvPassword;

    @Override
    protected void setView() {
        setContentViewBase(R.layout.personal_information);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("个人信息");
        personalInformationPresenter = new PersonalInformationPresenter(new PersonalInformationModel(Data.server + "onlineEduApp/", this), this, this);
        personalInformationPresenter.init();
        // Request code 1 here belongs to the permission request and is separate from the activity
        // result code 1 used for the nickname screen.
        requestRuntimePermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
    }

    @Override
    public void denied(List<String> permissions, int requestCode) {
        super.denied(permissions, requestCode);
        MyDialog.showTextToast("上传照片需要相应权限，拒绝权限会导致无法使用", this);
        finish();
    }

    @OnClick({R.id.nci_head, R.id.tv_nickname, R.id.tv_sex, R.id.tv_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nci_head:
                personalInformationPresenter.choicePic();
                break;
            case R.id.tv_nickname:
                startActivityForResult(new Intent(this, ModifyNickname.class).putExtra("content", tvNickname.getText().toString()), 1);
                break;
            case R.id.tv_sex:
                // The current sex comes from the presenter rather than from the text view, and is
                // passed under the 'sex' extra.
                startActivityForResult(new Intent(this, GenderSelection.class).putExtra("sex", personalInformationPresenter.getSex()), 2);
                break;
            case R.id.tv_password:
                startActivity(new Intent(this, ChangePassword.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request codes 1001 and 1002 share the same handler, and the request code is passed
            // along unchanged.
            case 1001:
                personalInformationPresenter.picGet(requestCode, data);
                break;
            case 1002:
                personalInformationPresenter.picGet(requestCode, data);
                break;
            case 1:
                // Returning without a result intent gives null data and changes nothing. Otherwise
                // the new name is read from the 'content' extra, which ModifyNickname fills on
                // confirm.
                if (data != null) {
                    personalInformationPresenter.updateUserName(data.getStringExtra("content"));
                }
                break;
            case 2:
                // The sex screen's reply is read from the same 'content' key.
                if (data != null) {
                    personalInformationPresenter.updateSex(data.getStringExtra("content"));
                }
                break;
        }
    }

    @Override
    public NewCircleImageView getNciHead() {
        return nciHead;
    }

    @Override
    public TextView getTvNickname() {
        return tvNickname;
    }

    @Override
    public TextView getTvSex() {
        return tvSex;
    }
}
