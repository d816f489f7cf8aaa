/*
 * Collects a course sign-up. init builds a presenter over a model at the server's onlineEduApp/
 * path, lets it read the launching intent, and asks for storage and camera permissions. showView
 * fills the form from a string map. Tapping a picture slot asks the presenter to choose an image,
 * and results with codes 1001 or 1002 go back to it through picGet. The sign-up button checks the
 * required fields and sends the form to submissionData, and successRet starts the intent it is
 * given.
 */
package com.velrizo.foodsafetyshunde;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sy.mobile.control.MyDialog;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.CurriculumSignUpModel;
import com.velrizo.foodsafetyshunde.presenter.CurriculumSignUpPresenter;
import com.velrizo.foodsafetyshunde.view.CurriculumSignUpView;
import com.wxample.data.MyData;

import java.util.List;
import java.util.Map;

public class CurriculumSignUp extends MyBaseActivity implements CurriculumSignUpView {
    @Bind(R.id.tv_subject)
    TextView tvSubject;
    @Bind(R.id.tv_unit_name)
    EditText tvUnitName;
    @Bind(R.id.tv_send_phone)
    EditText tvSendPhone;
    @Bind(R.id.tv_name)
    EditText tvName;
    @Bind(R.id.cb_is_invoice)
    CheckBox cbIsInvoice;
    @Bind(R.id.tv_paragraph)
    EditText tvParagraph;
    @Bind(R.id.tv_title)
    EditText tvTitle;
    @Bind(R.id.ll_tax)
    LinearLayout llTax;
    @Bind(R.id.iv_business)
    ImageView ivBusiness;
    @Bind(R.id.iv_id_positive)
    ImageView ivIdPositive;
    @Bind(R.id.iv_id_back)
    ImageView ivIdBack;
    @Bind(R.id.btn_sign_up)
    Button btnSignUp;
    CurriculumSignUpPresenter curriculumSignUpPresenter;

    @Override
    protected void setView() {
        setContentViewBase(R.layout.sign_up);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("立即报名");
        defaultNotKeyboard();
        curriculumSignUpPresenter = new CurriculumSignUpPresenter(new CurriculumSignUpModel(Data.server + "onlineEduApp/", this), this, this);
        curriculumSignUpPresenter.init(getIntent());
        requestRuntimePermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
    }

    @Override
    public void denied(List<String> permissions, int requestCode) {
        super.denied(permissions, requestCode);
        MyDialog.showTextToast("上传照片需要相应权限，拒绝权限会导致无法使用", this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        // Only codes 1001 and 1002 are forwarded; data may be null, as annotated, and picGet
        // receives it unchanged.
        switch (requestCode){
            case 1001:
            case 1002:
                curriculumSignUpPresenter.picGet(requestCode,data);
                break;
        }
    }

    @Override
    public CheckBox getCbIsInvoice() {
        return cbIsInvoice;
    }

    @Override
    public LinearLayout getLlTax() {
        return llTax;
    }

    @Override
    public TextView getTvSubject() {
        return tvSubject;
    }

    @Override
    public ImageView getShowImage(int index) {
        // The slot codes match choicePic: BUSINESS licence, ID front (POSITIVE), ID BACK. Any other
        // value falls through to the ID back image.
        if (index == CurriculumSignUpPresenter.BUSINESS) {
            return ivBusiness;
        } else if (index == CurriculumSignUpPresenter.POSITIVE) {
            return ivIdPositive;
        } else {
            return ivIdBack;
        }
    }

    @Override
    public void successRet(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showView(Map<String, String> map) {
        tvUnitName.setText(map.get("companyName"));
        tvSendPhone.setText(map.get("userPhone"));
        tvName.setText(map.get("userName"));
        // The invoice fields are filled only when invoice is "1". Otherwise the checkbox keeps its
        // current state and the tax fields are left as they are.
        if (MyData.equals(map.get("invoice"), "1")) {
            cbIsInvoice.setChecked(true);
            tvParagraph.setText(map.get("taxNumbe"));
            tvTitle.setText(map.get("invoiceTitle"));
        }
        // Each picture URL is the server base followed by the stored path.
        ImageLoader.getInstance().displayImage(Data.server + map.get("businessLicense"), ivBusiness);
        ImageLoader.getInstance().displayImage(Data.server + map.get("idCardFront"), ivIdPositive);
        ImageLoader.getInstance().displayImage(Data.server + map.get("idCardReverse"), ivIdBack);
    }

    @OnClick({R.id.iv_business, R.id.iv_id_positive, R.id.iv_id_back, R.id.btn_sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_business:
                // Each slot passes its own code, and getShowImage maps that code back to the same
                // ImageView.
                curriculumSignUpPresenter.choicePic(CurriculumSignUpPresenter.BUSINESS);
                break;
            case R.id.iv_id_positive:
                curriculumSignUpPresenter.choicePic(CurriculumSignUpPresenter.POSITIVE);
                break;
            case R.id.iv_id_back:
                curriculumSignUpPresenter.choicePic(CurriculumSignUpPresenter.BACK);
                break;
            case R.id.btn_sign_up:
                // Submission continues only when MyData.allFilled returns true for the three required
                // fields.
                if (MyData.allFilled(this, new EditText[]{tvUnitName, tvSendPhone, tvName})) {
                    // With the invoice box ticked, the tax number and invoice title must also be
                    // filled, or nothing is sent.
                    if (cbIsInvoice.isChecked()) {
                        if (!MyData.allFilled(this, new EditText[]{tvParagraph, tvTitle})) {
                            return;
                        }
                    }
                    // The invoice flag goes as "1" or "0". The title and tax number are sent even
                    // when the box is unticked, with the title before the paragraph field.
                    curriculumSignUpPresenter.submissionData(tvUnitName.getText().toString(), tvSendPhone.getText().toString(), tvName.getText().toString(), cbIsInvoice.isChecked() ? "1" : "0", tvTitle.getText().toString(), tvParagraph.getText().toString());
                }
                break;
        }
    }
}
