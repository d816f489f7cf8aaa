// Stand-in for the listener of the third-party pull-to-refresh list com.cll.Listview.DragListView.
package com.cll.Listview;

public interface DragListViewListener {
    void onRefresh();

    void onLoadMore();
}
