/*
 * Main screen that hands its work to a presenter built over a model rooted at the server's
 * onlineEduApp/ path. It exposes its bound views through the view interface so the presenter can
 * fill them. init runs after setView has bound the views: it stores the instance in a static slot,
 * then asks the presenter to set up, check the app version and check the chosen curriculum.
 * Tapping the time view opens subject selection for a result, and the returned intent is fed back
 * to the presenter. New intents and destruction are passed on to the presenter as well.
 */
package com.velrizo.foodsafetyshunde;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sy.mobile.control.ViewPageAddBottom;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.MainActivityModel;
import com.velrizo.foodsafetyshunde.presenter.MainActivityPresenter;
import com.velrizo.foodsafetyshunde.view.MainActivityView;

public class MainActivity extends MyBaseActivity implements MainActivityView {
    /**
     * Static handle to the live instance, set in init and cleared in onDestroy, so it is null
     * whenever no main screen exists.
     */
    public static Activity mainAc;
    MainActivityPresenter mainActivityPresenter;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.main)
    LinearLayout main;
    @Bind(R.id.viewpager_add_bottom)
    ViewPageAddBottom viewpagerAddBottom;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        mainAc=this;
        setTransparent();
        mainActivityPresenter = new MainActivityPresenter(new MainActivityModel(Data.server + "onlineEduApp/", this), this, this);
        mainActivityPresenter.init();
        mainActivityPresenter.appVersion();
        mainActivityPresenter.isChooseCurriculum();
    }

    @Override
    public void alreadySubject() {

    }

    public void pageToNumber(int page) {
        viewpagerAddBottom.setViewPagerPage(page);
    }

    @Override
    public ViewPageAddBottom getViewpagerAddBottom() {
        return viewpagerAddBottom;
    }

    @Override
    public TextView getTvTime() {
        return tvTime;
    }

    @Override
    public LinearLayout getMain() {
        return main;
    }

    @Override
    public FragmentManager getActivityFragmentManager() {
        return getSupportFragmentManager();
    }


    @OnClick(R.id.tv_time)
    public void onViewClicked() {
        jumpSubjectSelection();
    }

    @Override
    public void jumpSubjectSelection() {
        // Request code 1 marks the subject selection result.
        startActivityForResult(new Intent(this, SubjectSelection.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter, whatever the request code and even when the data
        // intent is null.
        mainActivityPresenter.setTitleString(data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mainActivityPresenter.newIntent(intent);
    }

    @Override
    protected void onDestroy() {
        mainAc = null;
        mainActivityPresenter.onDestroy();
        super.onDestroy();
    }

}
