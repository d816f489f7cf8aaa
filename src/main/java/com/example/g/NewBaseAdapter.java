/*
 * ListView base adapter built on the view-holder pattern. getView inflates a row only when the
 * ListView offers no recycled view, builds a holder once for each inflated row and stores it as
 * the row's tag, and then passes the row, holder and item to getViewNew. All rows share the one
 * layout from setViewId. assLie and addLie replace or extend the backing list and notify the
 * ListView.
 */
package com.example.g;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 通用适配器：行布局 setViewId，holder 由 setViewNew 创建并存为 convertView 的 tag
 */
public abstract class NewBaseAdapter<T> extends BaseAdapter {
    protected List<T> list = new ArrayList<>();
    protected Activity context;
    private LayoutInflater mInf;

    public NewBaseAdapter(Activity context) {
        this.context = context;
        mInf = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        if (convertView == null) {
            convertView = mInf.inflate(setViewId(), parent, false);
            holder = setViewNew(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row comes back with the holder made when it was first inflated, so
            // getViewNew must reset every field it sets, because the row last showed another item.
            holder = convertView.getTag();
        }
        getViewNew(position, convertView, parent, holder, list.get(position));
        return convertView;
    }

    /**
     * 替换数据，null 视为空
     */
    public void assLie(List<T> l) {
        // The caller's list is kept, not copied; null becomes a new empty list.
        list = l != null ? l : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void addLie(List<T> l) {
        if (l != null) {
            // Appends to the current list, which may be the caller's list from assLie, so that
            // list must support addAll.
            list.addAll(l);
        }
        notifyDataSetChanged();
    }

    public abstract int setViewId();

    public abstract Object setViewNew(View view);

    public abstract void getViewNew(int position, View convertView, ViewGroup parent, Object holder, T item);
}
