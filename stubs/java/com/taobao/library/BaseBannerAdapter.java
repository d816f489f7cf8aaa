// Stand-in for BaseBannerAdapter of the VerticalBannerView library (com.taobao.library, served
// only by JitPack): holds the items; the subclass makes the item view and fills it.
package com.taobao.library;

import android.view.View;

import java.util.List;

public abstract class BaseBannerAdapter<T> {
    private List<T> datas;
    private VerticalBannerView bannerView;

    public BaseBannerAdapter(List<T> datas) {
        this.datas = datas;
    }

    /**
     * 换数据, 显示从第一条重新开始
     */
    public void setData(List<T> datas) {
        this.datas = datas;
        if (bannerView != null) bannerView.show(0);
    }

    void setBannerView(VerticalBannerView bannerView) {
        this.bannerView = bannerView;
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    void bindItem(View view, int position) {
        setItem(view, datas.get(position));
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);
}
