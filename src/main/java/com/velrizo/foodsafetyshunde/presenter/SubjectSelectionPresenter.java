/*
 * Shows a list of subjects and records the one the user picks. init wires a
 * SubjectSelectionAdapter to the RecyclerView, sets the click listener and loads the list. A click
 * keeps the subject's id and name and asks the model to choose it; when the type 2 reply has
 * boolCode "0", the view receives an Intent carrying subjectId and subjectName, and any other code
 * shows errorMsg. Type 1 replies fill the adapter with the "data" list.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.g.PresenterBase;
import com.sy.mobile.control.MyDialog;
import com.velrizo.foodsafetyshunde.adapter.SubjectSelectionAdapter;
import com.velrizo.foodsafetyshunde.model.SubjectSelectionModel;
import com.velrizo.foodsafetyshunde.view.SubjectSelectionInterface;
import com.wxample.data.MyData;

import java.util.List;
import java.util.Map;

public class SubjectSelectionPresenter extends PresenterBase<SubjectSelectionInterface, SubjectSelectionModel> {
    SubjectSelectionAdapter subjectSelectionAdapter;
    String id;
    String name;
    /**
     * The id and name are kept in fields because case 2 of getDataCallback reads them from here,
     * not from the reply; a second click before that reply replaces them.
     */
    SubjectSelectionAdapter.ViewOnclick viewOnclick=(id,name)->{
        this.id = id;
        this.name = name;
        modelBase.getChoiceSubject(id);
    };

    public SubjectSelectionPresenter(SubjectSelectionModel modelBase, SubjectSelectionInterface viewInterface, Activity activity) {
        super(modelBase, viewInterface, activity);
    }

    public void init(){
        if (viewInterface == null) return;
        subjectSelectionAdapter = new SubjectSelectionAdapter(context);
        viewInterface.getRvContent().setLayoutManager(new LinearLayoutManager(context));
        viewInterface.getRvContent().setAdapter(subjectSelectionAdapter);
        subjectSelectionAdapter.setViewOnclick(viewOnclick);
        modelBase.getDataList();
    }

    @Override
    public void getDataCallback(Map<String, Object> map, int type) {
        super.getDataCallback(map, type);
        if (viewInterface == null) return;
        switch (type) {
            case 1:
                List<Map<String,Object>> mapData = (List<Map<String,Object>>) map.get("data");
                subjectSelectionAdapter.assLie(mapData);
                break;
            case 2:
                if(MyData.equals(map.get("boolCode"),"0")){
                    viewInterface.getSuccess(new Intent()
                            .putExtra("subjectId", id)
                            .putExtra("subjectName", name));
                }else {
                    MyDialog.showTextToast(MyData.mToString(map.get("errorMsg")),context);
                }
                break;
        }
    }

}
