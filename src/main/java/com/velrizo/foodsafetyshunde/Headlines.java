/*
 * Shows headline tabs above a view pager, with HeadlinesPresenter doing the work. init builds the
 * presenter with a HeadlinesModel and this activity, passed as both context and view, then asks it
 * for the title data. The presenter reaches the tabs, the pager and the support fragment manager
 * through the HeadlinesView getters.
 */
package com.velrizo.foodsafetyshunde;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cll.Listview.DragListView;
import com.google.android.material.tabs.TabLayout;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.HeadlinesModel;
import com.velrizo.foodsafetyshunde.presenter.HeadlinesPresenter;
import com.velrizo.foodsafetyshunde.view.HeadlinesView;

public class Headlines extends MyBaseActivity implements HeadlinesView {
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    HeadlinesPresenter headlinesPresenter;
    @Override
    protected void setView() {
        setContentViewBase(R.layout.headlines);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("头条");
        headlinesPresenter = new HeadlinesPresenter(new HeadlinesModel(Data.server + "onlineEduApp/", this), this, this);
        headlinesPresenter.getTitleData();
    }

    @Override
    public ViewPager getViewpager() {
        return viewpager;
    }

    @Override
    public TabLayout getTabs() {
        return tabs;
    }

    @Override
    public FragmentManager getActivityFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * This screen binds no DragListView, so anything calling this getter gets null.
     */
    @Override
    public DragListView getLvContent() {
        return null;
    }
}
