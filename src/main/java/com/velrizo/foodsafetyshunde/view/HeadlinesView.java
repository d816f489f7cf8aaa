/*
 * Exposes a draggable list, a tab row and a ViewPager, plus the activity's FragmentManager, so
 * fragment pages can be managed from outside the screen.
 */
package com.velrizo.foodsafetyshunde.view;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cll.Listview.DragListView;
import com.example.g.ViewInterface;
import com.google.android.material.tabs.TabLayout;

public interface HeadlinesView extends ViewInterface{
    DragListView getLvContent();
    TabLayout getTabs();

    ViewPager getViewpager();

    FragmentManager getActivityFragmentManager();
}
