/*
 * Start screen that asks a presenter to log in and then opens MainActivity on success or Login on
 * failure, closing itself either way. While that runs, the presenter can show an advert image,
 * reveal a skip label and update its countdown text. Tapping the image opens the main screen with
 * a web page above it, and tapping skip takes the success path. onStart and onStop tell the
 * presenter whether the screen is visible, and onDestroy notifies it before the activity is torn
 * down.
 */
package com.velrizo.foodsafetyshunde;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.LoginModel;
import com.velrizo.foodsafetyshunde.presenter.StarPagePresenter;
import com.velrizo.foodsafetyshunde.view.StarPageView;

//开始页
public class StarPage extends MyBaseActivity implements StarPageView {
    @Bind(R.id.iv_open)
    ImageView ivOpen;
    @Bind(R.id.tv_skip)
    TextView tvSkip;

    StarPagePresenter starPagePresenter;

    @Override
    protected void setView() {
        // Uses plain setContentView, unlike the other screens here, which use setContentViewBase.
        setContentView(R.layout.star_page);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTransparent();
        starPagePresenter = new StarPagePresenter(new LoginModel(Data.server + "onlineEduApp/", this), this, this);
        starPagePresenter.getLogin();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The presenter is told the screen is visible again (false) here and hidden (true) in
        // onStop.
        starPagePresenter.setSuspend(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        starPagePresenter.setSuspend(true);
    }

    @Override
    protected void onDestroy() {
        // The presenter is notified before super.onDestroy, while the activity is still whole.
        starPagePresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void loginSuccess() {
        // finish removes the start screen, so Back from the main screen does not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void loginFail() {
        startActivity(new Intent(this, Login.class));
        finish();
    }


    @Override
    public void showAdvertisement(String url) {
        // The skip label appears at once, but the image is made visible only in onLoadingComplete;
        // on failure or cancel it stays as it was.
        tvSkip.setVisibility(View.VISIBLE);
        // The advert address is Data.server followed by the relative url the presenter supplies.
        ImageLoader.getInstance().displayImage(Data.server + url, ivOpen, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                ivOpen.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    @Override
    public void showCountDown(String seconds) {
        // For example, seconds "3" gives "3秒后跳过".
        tvSkip.setText(seconds + "秒后跳过");
    }

    @OnClick({R.id.iv_open, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_open:
                // The main screen is started first and the web page on top of it, so leaving the
                // web page lands on the main screen.
                startActivity(new Intent(this, MainActivity.class));
                startActivity(new Intent(this, WebViewStatistics.class)
                        .putExtra("url", starPagePresenter.getUrl()));
                finish();
                break;
            case R.id.tv_skip:
                // Skipping reuses the login-success path and goes straight to the main screen.
                loginSuccess();
                break;
        }
    }
}
