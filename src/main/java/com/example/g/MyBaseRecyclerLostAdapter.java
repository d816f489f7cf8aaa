/*
 * RecyclerView base adapter that maps list items to subclass holders and can append one footer row
 * showing the paging state. getItemCount, getItemViewType and setMoreState all use hasMoreRow, so
 * the footer exists only when isShowMore was set at construction and the list is not empty. The
 * footer always sits at index list.size(). moreState and the retry listener are set from outside,
 * in this document by SuperRefreshLayout, and are read only when the footer is bound.
 */
package com.example.g;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sy.mobile.analytical.ScreenTools;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：布局 setViewId(viewType)，holder 由 setViewNew 创建，getViewNew 绑定数据。
 * isShowMore 为 true 时，列表非空时在末尾加一行"加载更多"，其状态由 SuperRefreshLayout 设置。
 */
public abstract class MyBaseRecyclerLostAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** 加载中（还有更多） */
    public static final int MORE_LOADING = 0;
    /** 加载失败，点击重试 */
    public static final int MORE_ERROR = 1;
    /** 没有更多 */
    public static final int MORE_END = 2;
    /** 底部行的 viewType，不与子类的类型冲突 */
    private static final int TYPE_MORE = Integer.MIN_VALUE;

    /**
     * Replaced by assLie and appended to by addLie; data row positions index into it directly.
     */
    protected List<T> list = new ArrayList<>();
    protected Activity context;
    protected LayoutInflater mInf;
    /**
     * Fixed at construction; there is no setter, so paging cannot be switched on later.
     */
    private boolean isShowMore;
    /**
     * Starts at MORE_LOADING, so a new footer first reads as loading.
     */
    private int moreState = MORE_LOADING;
    private View.OnClickListener onMoreClick;

    public MyBaseRecyclerLostAdapter(Activity context) {
        this(context, false);
    }

    public MyBaseRecyclerLostAdapter(Activity context, boolean isShowMore) {
        this.context = context;
        this.isShowMore = isShowMore;
        mInf = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // With 5 items and isShowMore true the count is 6; with 0 items it is 0, so an empty list
        // shows no footer.
        return list.size() + (hasMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every data row gets type 0 unless a subclass overrides this method. The footer is found
        // by position: with 5 items, position 5 is the footer and 0 to 4 are data.
        return hasMoreRow() && position == list.size() ? TYPE_MORE : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer is a plain TextView built in code with 12dp padding, so subclasses never see
        // TYPE_MORE in setViewId or setViewNew.
        if (viewType == TYPE_MORE) {
            TextView tv = new TextView(context);
            int p = ScreenTools.instance(context).dip2px(12);
            tv.setPadding(p, p, p, p);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(tv) {
            };
        }
        return setViewNew(mInf.inflate(setViewId(viewType), parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_MORE) {
            TextView tv = (TextView) holder.itemView;
            // Any state other than MORE_ERROR or MORE_END, including MORE_LOADING, shows the
            // loading text.
            tv.setText(moreState == MORE_ERROR ? "加载失败，点击重试" : moreState == MORE_END ? "没有更多了" : "正在加载...");
            // The listener is set or cleared on every bind, so a tap retries only while the footer
            // shows the error text.
            tv.setOnClickListener(moreState == MORE_ERROR ? onMoreClick : null);
            return;
        }
        // Only positions below list.size() reach here, so list.get cannot be asked for the footer
        // index.
        getViewNew(holder, position, list.get(position));
    }

    private boolean hasMoreRow() {
        return isShowMore && list.size() > 0;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public int getMoreState() {
        return moreState;
    }

    /**
     * 设置底部行状态 MORE_LOADING / MORE_ERROR / MORE_END
     */
    public void setMoreState(int state) {
        moreState = state;
        // With no footer there is nothing to redraw; the state is still kept and shows once the
        // footer appears.
        if (hasMoreRow()) {
            notifyItemChanged(list.size());
        }
    }

    /**
     * 失败状态下点击底部行
     */
    public void setOnMoreClickListener(View.OnClickListener l) {
        onMoreClick = l;
    }

    /**
     * 替换数据，null 视为空
     */
    public void assLie(List<T> l) {
        // The caller's list is kept, not copied, so later changes the caller makes to it show at
        // the next notify; null gives a new empty list.
        list = l != null ? l : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void addLie(List<T> l) {
        if (l != null) {
            // Appends to whichever list is current, possibly the one the caller passed to assLie,
            // so that list must accept addAll.
            list.addAll(l);
        }
        // Notifies even when l is null, which then only rebinds the same rows.
        notifyDataSetChanged();
    }

    public abstract RecyclerView.ViewHolder setViewNew(View view, int viewType);

    public abstract void getViewNew(RecyclerView.ViewHolder holder, int position, T item);

    public abstract int setViewId(int viewType);
}
