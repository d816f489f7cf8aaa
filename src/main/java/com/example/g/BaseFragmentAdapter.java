/*
 * Pager adapter that hands a fixed list of fragments and their titles to a ViewPager. It uses
 * setUserVisibleHint mode, so each BaseFragment is told when its page becomes visible.
 */
package com.example.g;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment 分页适配器（可配合 TabLayout）
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // setUserVisibleHint mode, which BaseFragment's lazy load relies on
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // The list is stored as given; getCount reads its size, so titles needs at least that many
        // entries or getPageTitle throws for the missing positions.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
