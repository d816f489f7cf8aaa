/*
 * Mock-exam list screen that holds a RecyclerView and leaves the loading and display work to a
 * presenter. init builds the presenter from a model aimed at the server's onlineEduApp/ path, then
 * calls its init and getDataList in that order. The presenter reaches the list through
 * getRvContent.
 */
package com.velrizo.foodsafetyshunde;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.SimulationModel;
import com.velrizo.foodsafetyshunde.presenter.SimulationPresenter;
import com.velrizo.foodsafetyshunde.view.SimulationVIew;

//模拟试题
public class SimulationTopic extends MyBaseActivity implements SimulationVIew {
    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    SimulationPresenter simulationPresenter;

    @Override
    protected void setView() {
        setContentViewBase(R.layout.content_recycler_view);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("模拟试题");
        // This activity is passed both as the model's context and as the presenter's view and
        // context arguments.
        simulationPresenter = new SimulationPresenter(new SimulationModel(Data.server + "onlineEduApp/", this), this, this);
        simulationPresenter.init();
        simulationPresenter.getDataList();
    }

    @Override
    public RecyclerView getRvContent() {
        return rvContent;
    }
}
