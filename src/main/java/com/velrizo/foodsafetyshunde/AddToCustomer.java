package com.velrizo.foodsafetyshunde;

import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

public class AddToCustomer extends MyBaseActivity {
    @Bind(R.id.iv_code)
    ImageView ivCode;

    @Override
    protected void setView() {
        setContentViewBase(R.layout.add_customer);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("添加客服");
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/fileuploads/onlineEdu/wxCode/wxCode.png", ivCode);
    }
}
