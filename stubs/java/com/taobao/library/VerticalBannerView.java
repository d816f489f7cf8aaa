// Stand-in for VerticalBannerView (com.taobao.library, served only by JitPack): shows one item
// view at a time and, after start(), rolls up to the next item every few seconds.
package com.taobao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class VerticalBannerView extends FrameLayout {
    private static final long INTERVAL = 4000;
    private BaseBannerAdapter<?> adapter;
    private View itemView;
    private int position;

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseBannerAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setBannerView(this);
        removeAllViews();
        itemView = adapter.getView(this);
        addView(itemView);
        show(0);
    }

    void show(int position) {
        int count = adapter.getCount();
        itemView.setVisibility(count > 0 ? VISIBLE : INVISIBLE);
        if (count == 0) return;
        this.position = position % count;
        adapter.bindItem(itemView, this.position);
    }

    /**
     * 开始滚动
     */
    public void start() {
        stop();
        postDelayed(roll, INTERVAL);
    }

    /**
     * 停止滚动
     */
    public void stop() {
        removeCallbacks(roll);
    }

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (adapter.getCount() > 1) {
                show(position + 1);
                itemView.setTranslationY(getHeight());
                itemView.animate().translationY(0).setDuration(300);
            }
            postDelayed(this, INTERVAL);
        }
    };
}
