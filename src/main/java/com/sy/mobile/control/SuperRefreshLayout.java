/*
 * Pull-to-refresh layout that also runs paging for a MyBaseRecyclerLostAdapter. A swipe or
 * autoRefresh resets the footer to loading and calls handler.refresh; scrolling the footer into
 * view calls handler.loadMore. The caller reports results with loadComplete or loadError, which
 * clear the loading flag, stop the spinner and set the footer state. setAdapter must be called
 * before scrolling or a retry tap, because both use the stored adapter.
 */
package com.sy.mobile.control;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.g.MyBaseRecyclerLostAdapter;

/**
 * 下拉刷新 + 上拉加载更多。加载更多需要用 isShowMore=true 构造的 MyBaseRecyclerLostAdapter：
 * 列表滚到底部行时调用 OnRefreshHandler.loadMore，结果用 loadComplete(hasMore) 或 loadError 告知。
 */
public class SuperRefreshLayout extends SwipeRefreshLayout {
    private RecyclerView recyclerView;
    private MyBaseRecyclerLostAdapter<?> adapter;
    private OnRefreshHandler handler;
    /**
     * True from the moment a load-more is scheduled until loadComplete, loadError or a refresh
     * clears it, which keeps only one load-more running.
     */
    private boolean loading;

    public SuperRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this::startRefresh);
    }

    public void setAdapter(RecyclerView rv, MyBaseRecyclerLostAdapter<?> a) {
        recyclerView = rv;
        adapter = a;
        rv.setAdapter(a);
        // 失败后点击底部行重试
        a.setOnMoreClickListener(v -> startLoadMore());
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Load-more fires only when idle, not refreshing, paging is on, the list has rows,
                // the footer shows loading (not error or end) and the last row is visible.
                if (!loading && !isRefreshing() && adapter.isShowMore() && adapter.getItemCount() > 0
                        && adapter.getMoreState() == MyBaseRecyclerLostAdapter.MORE_LOADING && atBottom()) {
                    // Set before posting, so further scroll events in the same frame do not
                    // schedule a second load.
                    loading = true;
                    // 滚动/布局过程中不能改动适配器，推迟到下一轮
                    post(SuperRefreshLayout.this::startLoadMore);
                }
            }
        });
    }

    private boolean atBottom() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // With a LinearLayoutManager the footer is reached when it is the last visible position:
        // 20 items plus the footer give a count of 21, so position 20 must be visible. Other
        // managers instead check that the list cannot scroll further down.
        return lm instanceof LinearLayoutManager
                ? ((LinearLayoutManager) lm).findLastVisibleItemPosition() == adapter.getItemCount() - 1
                : !recyclerView.canScrollVertically(1);
    }

    public void setOnRefreshHandler(OnRefreshHandler h) {
        handler = h;
    }

    /**
     * 显示刷新圈并刷新
     */
    public void autoRefresh() {
        setRefreshing(true);
        startRefresh();
    }

    private void startRefresh() {
        // Clears loading so paging can start again once the refreshed data arrives.
        loading = false;
        if (adapter != null) {
            adapter.setMoreState(MyBaseRecyclerLostAdapter.MORE_LOADING);
        }
        if (handler != null) {
            handler.refresh();
        }
    }

    private void startLoadMore() {
        loading = true;
        // Also the retry path: a tap on the error footer puts it back to loading before the next
        // page is requested.
        adapter.setMoreState(MyBaseRecyclerLostAdapter.MORE_LOADING);
        if (handler != null) {
            handler.loadMore();
        }
    }

    /**
     * 加载更多失败，底部行显示"点击重试"
     */
    public void loadError() {
        loading = false;
        setRefreshing(false);
        if (adapter != null) {
            adapter.setMoreState(MyBaseRecyclerLostAdapter.MORE_ERROR);
        }
    }

    /**
     * 加载完成；hasMore 为 false 时底部行显示"没有更多了"，不再加载
     */
    public void loadComplete(boolean hasMore) {
        loading = false;
        setRefreshing(false);
        if (adapter != null) {
            // hasMore true leaves the footer in MORE_LOADING, the one state in which the scroll
            // listener fires again.
            adapter.setMoreState(hasMore ? MyBaseRecyclerLostAdapter.MORE_LOADING : MyBaseRecyclerLostAdapter.MORE_END);
        }
    }

    /**
     * refresh must be implemented; loadMore does nothing unless overridden.
     */
    public static abstract class OnRefreshHandler {
        public abstract void refresh();

        public void loadMore() {
        }
    }
}
