/*
 * Shows the progress of one course registration: course, company, applicant, invoice details,
 * three uploaded images and an audit state. Setup inflates the layout and binds the fields, then
 * builds a RegistrationPresenter over a RegistrationModel at the server's onlineEduApp/ path. It
 * asks for the progress of the registration id passed in the starting Intent. getData fills every
 * field from a string map. Tapping the customer image opens AddToCustomer.
 */
package com.velrizo.foodsafetyshunde;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.RegistrationModel;
import com.velrizo.foodsafetyshunde.presenter.RegistrationPresenter;
import com.velrizo.foodsafetyshunde.view.RegistrationView;
import com.wxample.data.MyData;

import java.util.Map;

/**
 * 报名进度
 */
public class RegistrationProgress extends MyBaseActivity implements RegistrationView {
    /**
     * Filled by RegistrationProgress$$ViewBinder when ButterKnife.bind runs in setView.
     */
    @Bind(R.id.tv_subject)
    TextView tvSubject;
    @Bind(R.id.tv_unit_name)
    TextView tvUnitName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_business_license)
    ImageView ivBusinessLicense;
    @Bind(R.id.iv_customer)
    ImageView ivCustomer;
    @Bind(R.id.iv_id_positive)
    ImageView ivIdPositive;
    @Bind(R.id.iv_id_back)
    ImageView ivIdBack;
    @Bind(R.id.ll_not_invoice)
    LinearLayout llNotInvoice;
    @Bind(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @Bind(R.id.ll_invoice_title)
    LinearLayout llInvoiceTitle;
    @Bind(R.id.tv_invoice_number)
    TextView tvInvoiceNumber;
    @Bind(R.id.ll_invoice_number)
    LinearLayout llInvoiceNumber;
    RegistrationPresenter registrationPresenter;

    @Override
    protected void setView() {
        setContentViewBase(R.layout.registration_progress);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("报名进度");
        // This activity is passed to both the model and the presenter, and it serves as the
        // RegistrationView that getData belongs to.
        registrationPresenter = new RegistrationPresenter(new RegistrationModel(Data.server + "onlineEduApp/", this), this, RegistrationProgress.this);
        // getStringExtra gives null when the starting Intent lacks this extra, and that null is
        // handed on unchanged.
        registrationPresenter.courseProgress(getIntent().getStringExtra("courseRegistrationId"));
    }

    @OnClick({R.id.iv_business_license, R.id.iv_customer, R.id.iv_id_positive, R.id.iv_id_back})
    public void onViewClicked(View view) {
        // Of the four ids wired to this method, only iv_customer starts a screen. The other three
        // cases do nothing.
        switch (view.getId()) {
            case R.id.iv_business_license:
                break;
            case R.id.iv_customer:
                startActivity(new Intent(RegistrationProgress.this, AddToCustomer.class));
                break;
            case R.id.iv_id_positive:
                break;
            case R.id.iv_id_back:
                break;
        }
    }


    /**
     * 课程报名进度
     */
    @Override
    public void getData(Map<String, String> map) {
        // Values are read by key exactly as written, including "taxNumbe" below. A missing key
        // yields null from the map.
        tvSubject.setText(map.get("courseName"));
        tvUnitName.setText(map.get("companyName"));
        tvPhone.setText(map.get("userPhone"));
        tvName.setText(map.get("userName"));
        // When MyData.hasText reports true for invoiceTitle, the title and tax rows are shown and
        // the no-invoice row is hidden; otherwise the reverse.
        if (MyData.hasText(map.get("invoiceTitle"))) {
            tvInvoiceTitle.setText(map.get("invoiceTitle"));
            tvInvoiceNumber.setText(map.get("taxNumbe"));
            llNotInvoice.setVisibility(View.GONE);
            llInvoiceTitle.setVisibility(View.VISIBLE);
            llInvoiceNumber.setVisibility(View.VISIBLE);
        } else {
            llNotInvoice.setVisibility(View.VISIBLE);
            llInvoiceTitle.setVisibility(View.GONE);
            llInvoiceNumber.setVisibility(View.GONE);
        }
        // Each image URL is the server base plus the map value. With base "B" and businessLicense
        // "x.jpg", the loader fetches "Bx.jpg".
        ImageLoader.getInstance().displayImage(Data.server + map.get("businessLicense"), ivBusinessLicense);
        ImageLoader.getInstance().displayImage(Data.server + map.get("idCardFront"), ivIdPositive);
        ImageLoader.getInstance().displayImage(Data.server + map.get("idCardReverse"), ivIdBack);
        // The status icon goes in the right-hand drawable slot of the subject text. "0" gives
        // examine_ing, "3" gives examine_fail, and any other value, null included, gives
        // examine_adopt.
        if (MyData.equals(map.get("auditType"), "0")) {
            tvSubject.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.examine_ing, 0);
        } else if (MyData.equals(map.get("auditType"), "3")) {
            tvSubject.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.examine_fail, 0);
        } else {
            tvSubject.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.examine_adopt, 0);
        }
        // The customer image is only ever made visible here, never hidden. For any auditType other
        // than "1", it keeps whatever visibility the layout gave it.
        if (MyData.equals(map.get("auditType"), "1")) {
            ivCustomer.setVisibility(View.VISIBLE);
        }
    }
}
