/*
 * Shows a course list. initRecyclerView attaches a vertical list and its adapter, getData asks the
 * model for courses, and the callback gives the "data" list of the reply to the adapter.
 * initRecyclerView has to run before the reply arrives, because the callback uses the adapter it
 * creates.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.g.PresenterBase;
import com.velrizo.foodsafetyshunde.adapter.CurriculumFragmentAdapter;
import com.velrizo.foodsafetyshunde.model.CurriculumModel;
import com.velrizo.foodsafetyshunde.view.CurriculumView;

import java.util.List;
import java.util.Map;

/**
 * CurriculumFragment 逻辑处理
 */
public class CurriculumPresenter extends PresenterBase<CurriculumView, CurriculumModel> {
    CurriculumFragmentAdapter curriculumFragmentAdapter;

    public CurriculumPresenter(CurriculumModel modelBase, CurriculumView viewInterface, Activity mContext) {
        super(modelBase, viewInterface, mContext);
    }

    public void initRecyclerView(){
        // Without a view nothing is set up, and the adapter stays unset.
        if (viewInterface==null)return;

        viewInterface.getRvContent().setLayoutManager(new LinearLayoutManager(context));
        curriculumFragmentAdapter= new CurriculumFragmentAdapter(context);
        viewInterface.getRvContent().setAdapter(curriculumFragmentAdapter);
    }


    public void getData() {
        modelBase.getData();
    }

    /**
     * 从服务器获取的数据的回调
     * @param map    数据
     * @param tag 标记，用以判断是哪个业务
     */
    @Override
    public void getDataCallback(Map<String, Object> map,int tag) {
        super.getDataCallback(map,tag);
        // The reply's "data" is read as a list of string maps.
        curriculumFragmentAdapter.assLie((List<Map<String,String>>)map.get("data"));
    }


}
