/*
 * Exposes the bottom-tabbed pager, the activity's FragmentManager, a time label and the root
 * layout, with callbacks for jumping to subject selection or an already chosen subject.
 */
package com.velrizo.foodsafetyshunde.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.example.g.ViewInterface;
import com.sy.mobile.control.ViewPageAddBottom;

public interface MainActivityView extends ViewInterface{
    ViewPageAddBottom getViewpagerAddBottom();

    FragmentManager getActivityFragmentManager();

    void jumpSubjectSelection();

    void alreadySubject();

    TextView getTvTime();


    LinearLayout getMain();
}
