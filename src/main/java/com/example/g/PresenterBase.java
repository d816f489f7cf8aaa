/*
 * MVP presenter base that holds its view, model and Activity and registers itself as the model's
 * callback in the constructor. The four callback methods do nothing, so subclasses override only
 * the ones they need. After onDestroy the model has been shut down and viewInterface is null, so
 * callback code must check it before use.
 */
package com.example.g;

import android.app.Activity;

import java.util.Map;

/**
 * MVP 基础 Presenter：持有视图、模型和 Activity，并接收模型的网络回调。
 * modelBase 可以为 null；onDestroy 后 viewInterface 为 null，表示视图已关闭。
 */
public class PresenterBase<V extends ViewInterface, M extends ModelBase> implements ModelBase.OnCallback {
    protected V viewInterface;
    protected M modelBase;
    protected Activity context;

    public PresenterBase(M modelBase, V viewInterface, Activity context) {
        this.modelBase = modelBase;
        this.viewInterface = viewInterface;
        this.context = context;
        if (modelBase != null) {
            // The model is wired to this presenter only here, so a null model gets no callback.
            modelBase.setOnCallback(this);
        }
    }

    @Override
    public void getDataAll(Object maps, int requestType) {
    }

    @Override
    public void getDataCallback(Map<String, Object> maps, int requestType) {
    }

    @Override
    public void getDataCallbackNot(int requestType) {
    }

    @Override
    public void getDataNetFail(int requestType) {
    }

    /**
     * 在 Activity/Fragment 销毁时调用
     */
    public void onDestroy() {
        if (modelBase != null) {
            modelBase.onDestroy();
        }
        // Called after the model's onDestroy, so any callback the model still sends finds a null
        // view.
        viewInterface = null;
    }
}
