/*
 * Asks the model for one course's details by id and hands the "data" map of the reply to the view.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;

import com.example.g.PresenterBase;
import com.velrizo.foodsafetyshunde.model.CourseDetailsModel;
import com.velrizo.foodsafetyshunde.view.CourseDetailsView;

import java.util.Map;

/**
 * CourseDetailsActivity 逻辑处理
 */
public class CourseDetailsPresenter extends PresenterBase<CourseDetailsView, CourseDetailsModel> {
    public CourseDetailsPresenter(CourseDetailsModel modelBase, CourseDetailsView viewInterface, Activity mContext) {
        super(modelBase, viewInterface, mContext);
    }

    /**
     * 获取数据
     */
    public void getData(String id) {
        modelBase.getData(id);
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
        // The base callback has already run; when no view is attached, the reply goes no further.
        if (viewInterface == null) return;//界面相关的网络请求返回处理
        // The cast reads every value of "data" as a string.
        viewInterface.getRetData((Map<String, String>) map.get("data"));
    }
}
