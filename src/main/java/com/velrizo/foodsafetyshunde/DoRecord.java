/*
 * Shows the practice-record screen (做题记录), a layout holding one RecyclerView. A DoRecoedPresenter
 * fills that list and reaches it back through getRvContent, which this activity provides as its
 * DoRecoed view.
 */
package com.velrizo.foodsafetyshunde;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.DoRecoedModel;
import com.velrizo.foodsafetyshunde.presenter.DoRecoedPresenter;
import com.velrizo.foodsafetyshunde.view.DoRecoed;

public class DoRecord extends MyBaseActivity implements DoRecoed {

    @Bind(R.id.rv_content)
    RecyclerView rvContent;

    DoRecoedPresenter doRecoedPresenter;

    @Override
    protected void setView() {
        setContentViewBase(R.layout.content_recycler_view);
        // Binding has to follow setContentViewBase, because the binder looks up rv_content in the
        // layout that call inflates.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("做题记录");
        // initRecyclerView is called right after construction and uses getRvContent, so rvContent
        // must already be bound when init runs.
        doRecoedPresenter = new DoRecoedPresenter(new DoRecoedModel(Data.server + "onlineEduApp/", this), this, this);
        doRecoedPresenter.initRecyclerView();
    }

    @Override
    public RecyclerView getRvContent() {
        return rvContent;
    }
}
