/*
 * Loads one exam's user info through ExaminationModel and hands the "data" map of every model
 * reply to ExaminationView, whatever the reply code.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;

import com.example.g.PresenterBase;
import com.velrizo.foodsafetyshunde.model.ExaminationModel;
import com.velrizo.foodsafetyshunde.view.ExaminationView;

import java.util.Map;

public class ExaminationPresenter extends PresenterBase<ExaminationView, ExaminationModel> {

    public ExaminationPresenter(ExaminationModel modelBase, ExaminationView viewInterface, Activity context) {
        super(modelBase, viewInterface, context);
    }


    public void getUserExamInfo(String examId) {
        modelBase.getUserExamInfo(examId);
    }

    @Override
    public void getDataCallback(Map<String, Object> map, int code) {
        super.getDataCallback(map, code);
        // A reply that arrives after the view is gone is ignored.
        if (null == viewInterface) {
            return;
        }
        viewInterface.getData((Map<String, String>) map.get("data"));
    }
}
