/*
 * Exposes the widgets of a home screen: a RecyclerView, a vertical banner, the curriculum
 * container, an app bar, a swipe-refresh layout and top navigation, plus an empty-record card with
 * its button.
 */
package com.velrizo.foodsafetyshunde.view;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.g.ViewInterface;
import com.google.android.material.appbar.AppBarLayout;
import com.sy.mobile.control.NavigationView;
import com.taobao.library.VerticalBannerView;

import java.util.Map;

public interface MainView extends ViewInterface{
    RecyclerView getRecyclerView();
    /**
     * Receives string key-value data for display; the implementation decides which keys it reads.
     */
    void showNewsData(Map<String,String> map);
    VerticalBannerView getVbDynamic();
    LinearLayout getCurriculumContainer();
    AppBarLayout getAppBarLayout();

    CardView getCvNotRecord();
    Button getBtnGoCurriculum();
    SwipeRefreshLayout getSwipeRefreshLayout();
    NavigationView getNvTop();
}
