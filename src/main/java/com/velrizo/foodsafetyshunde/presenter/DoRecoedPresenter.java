/*
 * Shows the user's exam record list. initRecyclerView attaches a vertical list with its adapter
 * and then requests the records from the model; the callback gives the "data" list of the reply to
 * that adapter. Because the request is sent only after the adapter exists, the callback always has
 * an adapter to fill.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.g.PresenterBase;
import com.velrizo.foodsafetyshunde.adapter.MainFragmentAdapter;
import com.velrizo.foodsafetyshunde.model.DoRecoedModel;
import com.velrizo.foodsafetyshunde.view.DoRecoed;

import java.util.List;
import java.util.Map;

/**
 * DoRecoed 逻辑处理
 */
public class DoRecoedPresenter extends PresenterBase<DoRecoed, DoRecoedModel> {
    MainFragmentAdapter mainFragmentAdapter;

    public DoRecoedPresenter(DoRecoedModel modelBase, DoRecoed viewInterface, Activity mContext) {
        super(modelBase, viewInterface, mContext);
    }

    public void initRecyclerView() {
        // Without a view, no adapter is made and no request is sent.
        if (viewInterface == null) return;

        viewInterface.getRvContent().setLayoutManager(new LinearLayoutManager(context));
        mainFragmentAdapter = new MainFragmentAdapter(context);
        viewInterface.getRvContent().setAdapter(mainFragmentAdapter);

        modelBase.userExamRecord();
    }

    /**
     * 从服务器获取的数据的回调
     *
     * @param map 数据
     * @param tag 标记，用以判断是哪个业务
     */
    @Override
    public void getDataCallback(Map<String, Object> map, int tag) {
        super.getDataCallback(map, tag);

        // The reply's "data" is read as a list of string maps.
        mainFragmentAdapter.assLie((List<Map<String, String>>) map.get("data"));
    }

}
