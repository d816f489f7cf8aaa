/*
 * Shows a customer-service screen whose only bound view, an image, is filled with a code picture
 * loaded from a fixed path under Data.server. init uses ivCode, so setView must bind it before
 * init runs.
 */
package com.velrizo.foodsafetyshunde;

import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrizo.foodsafetyshunde.data.Data;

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
        ImageLoader.getInstance().displayImage(Data.server + "fileuploads/onlineEdu/wxCode/wxCode.png", ivCode);
    }
}
