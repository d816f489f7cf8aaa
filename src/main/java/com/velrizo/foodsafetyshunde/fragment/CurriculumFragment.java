/*
 * Shows the course list in a recycler view through a presenter that is built on the first initData
 * call and kept until onDestroy. Loading always goes through getData. initData calls it when init
 * is set or when the base class already marks data as started, and fetchData calls it otherwise.
 */
package com.velrizo.foodsafetyshunde.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.g.BaseFragment;
import com.velrizo.foodsafetyshunde.R;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.CurriculumModel;
import com.velrizo.foodsafetyshunde.presenter.CurriculumPresenter;
import com.velrizo.foodsafetyshunde.view.CurriculumView;

/**
 * 课程列表 (当前科目); 在主页里第一次显示时加载, setInit(true) 时建好就加载
 */
public class CurriculumFragment extends BaseFragment implements CurriculumView {
    RecyclerView rvContent;
    CurriculumPresenter curriculumPresenter;
    boolean init;

    /**
     * @param init true: 不等显示, 建好就加载 (单独使用时)
     */
    public void setInit(boolean init) {
        this.init = init;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_recycler_view;
    }

    @Override
    protected void initView(View view) {
        rvContent = view.findViewById(R.id.rv_content);
    }

    @Override
    protected void initData() {
        if (curriculumPresenter == null) {
            // Built only once, so a view that is created again later keeps the same presenter and
            // its state.
            curriculumPresenter = new CurriculumPresenter(new CurriculumModel(Data.server + "onlineEduApp/", getActivity()), this, getActivity());
        }
        // Runs on every initData call, so the presenter binds whichever list rvContent holds now.
        curriculumPresenter.initRecyclerView();
        if (init || isDataInitiated) getData();
    }

    @Override
    public void fetchData() {
        // setInit(true) 时 initData 已加载
        if (!init) getData();
    }

    /**
     * 刷新; 界面还没建好时不做什么
     */
    public void getData() {
        if (curriculumPresenter != null) {
            curriculumPresenter.getData();
        }
    }

    @Override
    public RecyclerView getRvContent() {
        return rvContent;
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears the fragment down.
        if (curriculumPresenter != null) curriculumPresenter.onDestroy();
        super.onDestroy();
    }
}
