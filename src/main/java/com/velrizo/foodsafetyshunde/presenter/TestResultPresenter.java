/*
 * Shows an exam result report and builds the Intents for redoing the exam or viewing the answer
 * analysis. init takes examId and userExamRecordId from the launching Intent; it uses a passed-in
 * SeriaMap if there is one and otherwise asks the model for the report. Either way, dataMap ends
 * up holding the report the view shows. getRedo and getAnalysis read dataMap, so what they return
 * depends on whether the report has loaded.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;
import android.content.Intent;

import com.example.g.PresenterBase;
import com.lin.mobile.entity.SeriaMap;
import com.velrizo.foodsafetyshunde.ExaminationDetails;
import com.velrizo.foodsafetyshunde.ExaminationPattern;
import com.velrizo.foodsafetyshunde.model.TestResultModel;
import com.velrizo.foodsafetyshunde.view.TestResultView;
import com.wxample.data.MyData;

import java.util.HashMap;
import java.util.Map;

public class TestResultPresenter extends PresenterBase<TestResultView, TestResultModel> {
    Map<String, String> dataMap = new HashMap<>();
    String userExamRecordId;
    String examId;

    public TestResultPresenter(TestResultModel modelBase, TestResultView viewInterface, Activity activity) {
        super(modelBase, viewInterface, activity);
    }

    public void init(Intent intent) {
        examId = intent.getStringExtra("examId");
        userExamRecordId = intent.getStringExtra("userExamRecordId");
        // A caller that already has the report passes it as "dataMap", which saves a request to
        // the server.
        SeriaMap seriaMap = (SeriaMap) intent.getSerializableExtra("dataMap");
        if (seriaMap != null) {
            dataMap = seriaMap.getMap();
            viewInterface.showView(dataMap);
        } else {
            modelBase.resultReport(userExamRecordId);
        }

    }

    @Override
    public void getDataCallback(Map<String, Object> map, int type) {
        super.getDataCallback(map, type);
        if (viewInterface == null) return;
        // Any callback type replaces dataMap with the reply's "data" map.
        dataMap = (Map<String, String>) map.get("data");
        viewInterface.showView(dataMap);
    }

    /**
     * Until a result is loaded, dataMap is the empty initial map. Depending on
     * MyData.hasText(examTime), this opens ExaminationDetails with examId or ExaminationPattern in
     * type 3.
     */
    public Intent getRedo() {
        Intent intent;
        if(MyData.hasText(dataMap.get("examTime"))){
            intent= new Intent(context, ExaminationDetails.class)
                    .putExtra("examId", examId);
        }else {
            intent= new Intent(context, ExaminationPattern.class)
                    .putExtra("type", ExaminationPatternPresenter.WRONG);
        }
        return intent;
    }

    public Intent getAnalysis() {
        // The userExamRecordId extra is taken from dataMap, not from the field read in init.
        return new Intent(context, ExaminationPattern.class)
                .putExtra("type", ExaminationPatternPresenter.ANALYSIS)
                .putExtra("userExamRecordId", dataMap.get("userExamRecordId"));
    }
}
