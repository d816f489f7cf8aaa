/*
 * Shows an array of image addresses full screen, one per ViewPager page, with a "current/total"
 * label centred at the top. The label is set once after the start page is chosen and then updated
 * on each page change. Tapping any image finishes the activity. The whole layout is built in code,
 * with no layout resource.
 */
package com.sy.mobile.picture;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 全屏看图：extras "image_urls"（String[]，UIL 地址）从 "image_index" 开始，顶部显示页码，点击图片关闭
 */
public class ImagePagerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which is called further down; requesting a window
        // feature after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String[] urls = getIntent().getStringArrayExtra("image_urls");
        // A missing extra becomes an empty array, so getCount returns 0 and the pager simply shows
        // no pages.
        final String[] images = urls != null ? urls : new String[0];
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager);
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setPadding(0, 30, 0, 0);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page's view
                // and its key are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(ImagePagerActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping any page image closes the viewer.
                iv.setOnClickListener(v -> finish());
                // Needs ImageLoader to have been initialised already, as
                // FoodSafetyApplication.onCreate does; otherwise this call throws.
                ImageLoader.getInstance().displayImage(images[position], iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + images.length);
            }
        });
        // Choosing page 0 when it is already current fires no onPageSelected, so the line after
        // always sets the label directly.
        pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
        // The label reads the pager's actual current item, not the requested index, so it agrees
        // with the page shown. For example, 5 images with image_index 2 gives "3/5".
        indicator.setText(images.length == 0 ? "" : (pager.getCurrentItem() + 1) + "/" + images.length);
    }
}
