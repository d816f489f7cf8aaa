/*
 * Vertical layout with a ViewPager filling the space above a one-pixel grey divider and a bottom
 * bar of equal-width tabs, each an icon over a text label. The setters only store titles, colours,
 * fragments and icons; loadBottomBar builds one tab per title and loadViewPage attaches the pager
 * adapter, so titles and fragments must be set before those calls. Tab clicks and page swipes both
 * end in showTab, which recolours the labels and swaps the icons for the selected index.
 */
package com.sy.mobile.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.example.g.BaseFragmentAdapter;
import com.example.tools.R;
import com.sy.mobile.analytical.ScreenTools;

import java.util.List;

/**
 * ViewPager + 底部导航栏（图标 + 文字）。
 * 调用顺序：setBottomBarString、setBottomBarTextColor、setPagerItemList、setIcon、loadBottomBar、loadViewPage
 */
public class ViewPageAddBottom extends LinearLayout {
    private ViewPager viewPager;
    private LinearLayout bottomBar;
    private String[] titles;
    private int selectedColor = Color.BLACK, normalColor = Color.GRAY;
    private int[] selectedIcons, normalIcons;
    private List<Fragment> fragments;

    public ViewPageAddBottom(Context context) {
        this(context, null);
    }

    public ViewPageAddBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        // FragmentPagerAdapter needs the pager to have a view id, because it tags the fragments it
        // adds with that id.
        viewPager.setId(R.id.tools_viewpager);
        // A height of 0 with weight 1 gives the pager all the space the divider and bar leave.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        View line = new View(context);
        line.setBackgroundColor(0xFFE0E0E0);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        bottomBar = new LinearLayout(context);
        bottomBar.setBackgroundColor(Color.WHITE);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBottomBarString(String[] titles) {
        this.titles = titles;
    }

    /**
     * @param selectedColor 选中颜色值
     * @param normalColor   未选中颜色值
     */
    public void setBottomBarTextColor(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
    }

    public void setPagerItemList(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setIcon(int[] selectedIcons, int[] normalIcons) {
        this.selectedIcons = selectedIcons;
        this.normalIcons = normalIcons;
    }

    /**
     * 生成底部导航
     *
     * @param onTabClick 点击导航项后额外回调，可为 null
     */
    public void loadBottomBar(OnClickListener onTabClick) {
        bottomBar.removeAllViews();
        ScreenTools st = ScreenTools.instance(getContext());
        // The tab count follows titles, not fragments; tapping a tab past the last page makes
        // setCurrentItem move to the last page instead.
        for (int i = 0; i < titles.length; i++) {
            final int page = i;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, st.dip2px(5), 0, st.dip2px(5));
            ImageView icon = new ImageView(getContext());
            item.addView(icon, new LayoutParams(st.dip2px(24), st.dip2px(24)));
            TextView text = new TextView(getContext());
            text.setText(titles[i]);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            item.addView(text);
            // Switches page without animation, then passes the click to the optional extra
            // listener.
            item.setOnClickListener(v -> {
                viewPager.setCurrentItem(page, false);
                if (onTabClick != null) {
                    onTabClick.onClick(v);
                }
            });
            bottomBar.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Marks the current page's tab at once, because onPageSelected does not fire for the page
        // already showing.
        showTab(viewPager.getCurrentItem());
    }

    /**
     * 装载页面，每次切换页面回调 onPageSelected
     */
    public void loadViewPage(FragmentManager fm, OnPageSelected onPageSelected) {
        // Keeps every page alive, so swiping never destroys fragment views; with 4 fragments the
        // limit is 4.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new BaseFragmentAdapter(fm, fragments, titles));
        // addOnPageChangeListener adds a listener, so each call of loadViewPage adds another one.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
                if (onPageSelected != null) {
                    onPageSelected.onPageSelected(position);
                }
            }
        });
    }

    /**
     * 切换到第 page 页
     */
    public void setViewPagerPage(int page) {
        // Choosing a different page fires onPageSelected, which updates the tabs.
        viewPager.setCurrentItem(page, false);
    }

    private void showTab(int position) {
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            LinearLayout item = (LinearLayout) bottomBar.getChildAt(i);
            // Both icon arrays are indexed by tab position: the selected array for the current tab
            // and the normal array for the others.
            int[] icons = i == position ? selectedIcons : normalIcons;
            // Icons are optional: with no array, or fewer icons than tabs, those tabs keep their
            // current image.
            if (icons != null && i < icons.length) {
                ((ImageView) item.getChildAt(0)).setImageResource(icons[i]);
            }
            ((TextView) item.getChildAt(1)).setTextColor(i == position ? selectedColor : normalColor);
        }
    }

    public interface OnPageSelected {
        void onPageSelected(int position);
    }
}
