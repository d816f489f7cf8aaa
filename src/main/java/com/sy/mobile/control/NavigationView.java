/*
 * Auto-rotating image banner: a ViewPager of ImageViews loaded through Universal Image Loader,
 * with a row of dot indicators over its bottom edge. setItems and setDefaultImage both call
 * refresh, which rebuilds the pages, draws one dot per item when there are at least two, and
 * restarts the timer. The turn Runnable moves one page forward every TURN_TIME ms and posts itself
 * again. It is started only for two or more items, removed on detach and started again on attach.
 * With no items but a default image, one page shows that image.
 */
package com.sy.mobile.control;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lin.mobile.entity.Navig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sy.mobile.analytical.ScreenTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：图片由 UIL 加载，每 4 秒自动翻页，底部圆点指示；
 * 没有数据时显示默认图片，点击时启动该项的 Intent（Navig.setIntent(true) 且设置了 Intent）
 */
public class NavigationView extends FrameLayout {
    /**
     * Milliseconds between automatic page turns.
     */
    private static final int TURN_TIME = 4000;
    private ViewPager pager;
    private LinearLayout pageRoad;
    private List<Navig> items = new ArrayList<>();
    private String defaultImage;
    /**
     * Set by init; when present, clicks start Intents from this Activity instead of the view's
     * Context.
     */
    private FragmentActivity activity;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the last page back to the first: with 3 items, page 2 goes to 0.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size());
            postDelayed(this, TURN_TIME);
        }
    };

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pageRoad = new LinearLayout(context);
        pageRoad.setGravity(Gravity.CENTER);
        int p = ScreenTools.instance(context).dip2px(8);
        pageRoad.setPadding(p, p, p, p);
        addView(pageRoad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // No items and a default image give one placeholder page; no items and no default
                // give no pages.
                return items.isEmpty() ? (defaultImage != null ? 1 : 0) : items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (items.isEmpty()) {
                    ImageLoader.getInstance().displayImage(defaultImage, iv);
                } else {
                    final Navig navig = items.get(position);
                    // A slide with no image address falls back to the default image.
                    ImageLoader.getInstance().displayImage(navig.getImageurl() != null ? navig.getImageurl() : defaultImage, iv);
                    if (navig.isIntent() && navig.getIntent() != null) {
                        // Clicks are wired only when the slide is flagged and has an Intent; other
                        // slides ignore taps.
                        iv.setOnClickListener(v -> (activity != null ? activity : getContext()).startActivity(navig.getIntent()));
                    }
                }
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so new
                // items replace the old pages instead of being ignored.
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showRoad(position);
            }
        });
    }

    public void init(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 默认图片（UIL 地址，如 "drawable://..."）
     */
    public void setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
        refresh();
    }

    /**
     * 设置轮播数据
     */
    public void setItems(List<Navig> list) {
        items = list != null ? list : new ArrayList<Navig>();
        refresh();
    }

    /**
     * 隐藏圆点指示
     */
    public void hidePageRoad() {
        pageRoad.setVisibility(GONE);
    }

    private void refresh() {
        pager.getAdapter().notifyDataSetChanged();
        pageRoad.removeAllViews();
        int size = ScreenTools.instance(getContext()).dip2px(6);
        // The loop condition skips dots for zero or one item, where there is nothing to indicate.
        for (int i = 0; items.size() > 1 && i < items.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            pageRoad.addView(dot, lp);
        }
        // Colours the dot for the page the pager kept after the data change.
        showRoad(pager.getCurrentItem());
        startTurn();
    }

    private void showRoad(int position) {
        for (int i = 0; i < pageRoad.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the rest are half-transparent white.
            d.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            pageRoad.getChildAt(i).setBackground(d);
        }
    }

    private void startTurn() {
        // Removing first keeps at most one turn pending, so repeated refresh or attach calls do
        // not speed up the rotation.
        removeCallbacks(turn);
        if (items.size() > 1) {
            postDelayed(turn, TURN_TIME);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting Runnable so it does not keep running for a detached view.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
