/*
 * Drives the headline screen at two levels. getTitleData asks the model for categories, and the
 * type 1 callback turns each category into a HeadlinesPage fragment and a tab title on the view
 * pager. fragmentInit sets up a single category list: it stores the category id, creates the row
 * adapter and wires pull-to-refresh and load-more to getChangeNews. Type 2 callbacks replace the
 * adapter's rows when page is 1 and append them otherwise. getDataAll ends the list's loading
 * state for type 2. fragmentInit must run before any type 2 callback, since it creates the
 * adapter.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.cll.Listview.DragListViewListener;
import com.example.g.BaseFragmentAdapter;
import com.example.g.PresenterBase;
import com.velrizo.foodsafetyshunde.adapter.HeadlinesPageAdapter;
import com.velrizo.foodsafetyshunde.fragment.HeadlinesPage;
import com.velrizo.foodsafetyshunde.model.HeadlinesModel;
import com.velrizo.foodsafetyshunde.view.HeadlinesView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HeadlinesPresenter extends PresenterBase<HeadlinesView, HeadlinesModel> {
    public HeadlinesPresenter(HeadlinesModel headlinesModel, HeadlinesView headlinesView, Activity activity) {
        super(headlinesModel,headlinesView,activity);
    }
    /**
     * Accumulates across calls: showPage appends to it without clearing, so a second type 1
     * callback adds a further set of pages.
     */
    List<Fragment> mFragments = new ArrayList<>();
    HeadlinesPageAdapter headlinesPageAdapter;
    /**
     * 1-based page number sent to the model as text. onRefresh resets it to 1 and onLoadMore
     * increments it before the request, so the callback can tell replace from append.
     */
    int page = 1;
    String id;
    public void fragmentInit(String id) {
        if(viewInterface == null) {
            return;
        }
        this.id = id;
        headlinesPageAdapter = new HeadlinesPageAdapter(context);
        viewInterface.getLvContent().setPullLoadEnable(true);
        viewInterface.getLvContent().setAdapter(headlinesPageAdapter);
        viewInterface.getLvContent().setDragListViewListener(new DragListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getChangeNews();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the response arrives, so the value seen in getDataCallback is
                // the page just requested. For example, after two load-mores page is 3 and the
                // rows are appended.
                page++;
                getChangeNews();
            }
        },"1");
    }

    @Override
    public void getDataAll(Object o, int type) {
        super.getDataAll(o, type);
        // Type 2 ends the list's refresh or load-more state through onLoad.
        switch (type){
            case 2:
                viewInterface.getLvContent().onLoad();
                break;
        }
    }

    public void showPage(List<Map<String, String>> list) {
        if(viewInterface == null) {
            return;
        }
        // Titles are collected in the same order as the fragments, so tab i labels page i. Only
        // the first category's page is marked with setFirst(true).
        String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            if(i == 0) {
                mFragments.add(new HeadlinesPage().setId(list.get(i).get("classificationId")).setFirst(true));
            }else {
                mFragments.add(new HeadlinesPage().setId(list.get(i).get("classificationId")));
            }
            array[i] = list.get(i).get("classificationName");
        }
        BaseFragmentAdapter baseFragmentAdapter = new BaseFragmentAdapter(viewInterface.getActivityFragmentManager(), mFragments,array);
        viewInterface.getViewpager().setAdapter(baseFragmentAdapter);
        // Keeps every other page alive once created. For example, 4 categories give a limit of 3.
        viewInterface.getViewpager().setOffscreenPageLimit(list.size() - 1);
        // Done after setAdapter so the tabs are built from the pager's adapter and its titles.
        viewInterface.getTabs().setupWithViewPager(viewInterface.getViewpager());
    }

    public void getTitleData(){
        if(viewInterface == null) {
            return;
        }
        modelBase.newsList();
    }

    public void getChangeNews(){
        if(viewInterface == null) {
            return;
        }
        modelBase.getChangeNews(id,page+"");
    }

    @Override
    public void getDataCallback(Map<String, Object> map, int type) {
        super.getDataCallback(map, type);
        if(viewInterface == null) {
            return;
        }
        switch (type){
            case 1:
                showPage((List<Map<String, String>>) map.get("data"));
                break;
            case 2:
                Map<String, Object> mapData = (Map<String,Object> )map.get("data");
                // Page 1 means a fresh load or a refresh, so the rows replace the list. Any later
                // page appends to it.
                if (page == 1){
                    headlinesPageAdapter.assLie((List<Map<String,String>>)mapData.get("newses"));
                }else {
                    headlinesPageAdapter.addLie((List<Map<String,String>>)mapData.get("newses"));
                }
                break;
        }
    }
}
