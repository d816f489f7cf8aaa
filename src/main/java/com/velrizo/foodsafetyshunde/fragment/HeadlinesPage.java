/*
 * Shows one news category's list through a presenter that is built once and reused, and starts the
 * load at most once per list view. initData passes the category id to the presenter and clears
 * loaded. It loads at once for the first page, or when the base class already marks data as
 * started. fetchData starts the same load unless loaded is already true. The tab, pager and
 * fragment-manager getters return null on this page.
 */
package com.velrizo.foodsafetyshunde.fragment;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cll.Listview.DragListView;
import com.example.g.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.velrizo.foodsafetyshunde.R;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.HeadlinesModel;
import com.velrizo.foodsafetyshunde.presenter.HeadlinesPresenter;
import com.velrizo.foodsafetyshunde.view.HeadlinesView;

/**
 * 头条的一个分类页: 第一页建好就加载, 其他页第一次显示时加载
 */
public class HeadlinesPage extends BaseFragment implements HeadlinesView {
    DragListView lvContent;
    HeadlinesPresenter headlinesPresenter;
    String id;
    boolean first;
    /**
     * True once a load has started for the current list; initData sets it back to false whenever
     * the list is set up again.
     */
    boolean loaded;

    /**
     * @param id 新闻分类id
     */
    public HeadlinesPage setId(String id) {
        this.id = id;
        // Returns this so setId and setFirst can be chained when the page is created.
        return this;
    }

    /**
     * @param first 是否第一页
     */
    public HeadlinesPage setFirst(boolean first) {
        this.first = first;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.headlines_page;
    }

    @Override
    protected void initView(View view) {
        lvContent = view.findViewById(R.id.lv_content);
    }

    @Override
    protected void initData() {
        if (headlinesPresenter == null) {
            headlinesPresenter = new HeadlinesPresenter(new HeadlinesModel(Data.server + "onlineEduApp/", getActivity()), this, getActivity());
        }
        // Uses the id given to setId; with no setId call it passes null.
        headlinesPresenter.fragmentInit(id);
        // 新的列表: 第一页或已加载过的页马上(重新)加载
        loaded = false;
        if (first || isDataInitiated) fetchData();
    }

    @Override
    public void fetchData() {
        // The presenter check makes any call before initData do nothing. The loaded flag blocks a
        // second load, for example when initData has already loaded the first page and fetchData
        // is called later.
        if (headlinesPresenter != null && !loaded) {
            loaded = true;
            headlinesPresenter.getChangeNews();
        }
    }

    @Override
    public DragListView getLvContent() {
        return lvContent;
    }

    /**
     * 分类页里没有标签栏和翻页, 以下为null
     */
    @Override
    public TabLayout getTabs() {
        return null;
    }

    @Override
    public ViewPager getViewpager() {
        return null;
    }

    @Override
    public FragmentManager getActivityFragmentManager() {
        return null;
    }

    @Override
    public void onDestroy() {
        if (headlinesPresenter != null) headlinesPresenter.onDestroy();
        super.onDestroy();
    }
}
