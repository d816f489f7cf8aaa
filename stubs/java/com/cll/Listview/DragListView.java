// Stand-in for the third-party pull-to-refresh list com.cll.Listview.DragListView: a header row
// that a downward drag pulls open (released far enough it refreshes) and a "load more" footer
// row (scrolling to it or clicking it loads more); onLoad() closes both again.
package com.cll.Listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class DragListView extends ListView implements AbsListView.OnScrollListener {
    private final TextView header, footer;
    private final int refreshHeight;
    private DragListViewListener listener;
    private boolean loadEnable, footerAdded, refreshing, loading, pulling;
    private int headerHeight;
    private float lastY;

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (56 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        setHeaderHeight(0);
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setHeight(refreshHeight);
        footer.setText("加载更多");
        footer.setOnClickListener(v -> loadMore());
        setOnScrollListener(this);
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnable = enable;
        if (enable && !footerAdded) {
            addFooterView(footer, null, false);
        } else if (!enable && footerAdded) {
            removeFooterView(footer);
        }
        footerAdded = enable;
    }

    /**
     * @param key 刷新时间的标记 (替身不记时间)
     */
    public void setDragListViewListener(DragListViewListener listener, String key) {
        this.listener = listener;
    }

    /**
     * 刷新或加载结束
     */
    public void onLoad() {
        refreshing = false;
        loading = false;
        setHeaderHeight(0);
        footer.setText("加载更多");
    }

    private void loadMore() {
        if (!loadEnable || loading || refreshing || listener == null) return;
        loading = true;
        footer.setText("正在加载…");
        listener.onLoadMore();
    }

    private void setHeaderHeight(int height) {
        headerHeight = height;
        header.setHeight(height);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (!refreshing && getFirstVisiblePosition() == 0 && (pulling || dy > 0 && header.getTop() >= 0)) {
                    if (!pulling) {
                        // 开始下拉: 取消列表里的点按
                        pulling = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    setHeaderHeight(Math.max(0, headerHeight + (int) (dy / 2)));
                    header.setText(headerHeight > refreshHeight ? "松开刷新" : "下拉刷新");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (headerHeight > refreshHeight && listener != null) {
                        refreshing = true;
                        setHeaderHeight(refreshHeight);
                        header.setText("正在刷新…");
                        listener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停在最后一行 (底部的"加载更多") 时加载
        if (scrollState == SCROLL_STATE_IDLE && footerAdded && getLastVisiblePosition() == getCount() - 1
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
