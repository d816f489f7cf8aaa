/*
 * Lists the user's exams in a RecyclerView: init sets a LinearLayoutManager and a
 * SimulationTopicAdapter, getDataList asks the model for the list, and the callback hands the
 * "data" list to the adapter.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.g.PresenterBase;
import com.velrizo.foodsafetyshunde.adapter.SimulationTopicAdapter;
import com.velrizo.foodsafetyshunde.model.SimulationModel;
import com.velrizo.foodsafetyshunde.view.SimulationVIew;

import java.util.List;
import java.util.Map;

public class SimulationPresenter extends PresenterBase<SimulationVIew,SimulationModel>{
    SimulationTopicAdapter simulationTopicAdapter;


    public SimulationPresenter(SimulationModel modelBase, SimulationVIew viewInterface, Activity activity) {
        super(modelBase, viewInterface, activity);
    }

    public void init(){
        viewInterface.getRvContent().setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created only here, so init must run before getDataCallback, which uses it
        // directly.
        simulationTopicAdapter = new SimulationTopicAdapter(context);
        viewInterface.getRvContent().setAdapter(simulationTopicAdapter);

    }

    public void getDataList(){
        modelBase.userExamList();
    }



    @Override
    public void getDataCallback(Map<String, Object> map, int type) {
        super.getDataCallback(map, type);
        if (viewInterface == null) return;
        // Every callback type is treated as the exam list.
        List<Map<String,String>> list=(List<Map<String,String>>)map.get("data");
        simulationTopicAdapter.assLie(list);
    }
}
