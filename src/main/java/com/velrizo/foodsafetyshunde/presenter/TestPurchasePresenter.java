/*
 * Loads an exam's details and buys it: getExamInfo and getBuyExam pass the exam id to the model,
 * and the callback shows the details for type 1 and reports the purchase for type 2.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;

import com.example.g.PresenterBase;
import com.sy.mobile.control.MyDialog;
import com.velrizo.foodsafetyshunde.model.TestPurchaseModel;
import com.velrizo.foodsafetyshunde.view.TestPurchaseView;
import com.wxample.data.MyData;

import java.util.Map;

public class TestPurchasePresenter extends PresenterBase<TestPurchaseView, TestPurchaseModel> {
    public TestPurchasePresenter(TestPurchaseModel modelBase, TestPurchaseView viewInterface, Activity activity) {
        super(modelBase, viewInterface, activity);
    }

    public void getExamInfo(String examId){
        modelBase.getExamInfo(examId);
    }

    public void getBuyExam(String examId){
        modelBase.buyExam(examId);
    }

    @Override
    public void getDataCallback(Map<String, Object> map, int type) {
        super.getDataCallback(map, type);
        if (viewInterface == null) return;
        switch (type){
            case 1:
                Map<String, String> mapData = (Map<String, String>) map.get("data");
                // A missing or empty "data" map is ignored without any message, unlike the type 2
                // error path.
                if (mapData != null &&mapData.size()>0) {
                    viewInterface.getData(mapData);
                }
                break;
            case 2:
                // The purchase counts as done only on boolCode "0"; any other code shows the
                // server's errorMsg as a toast.
                if(MyData.equals(map.get("boolCode"),"0")){
                    viewInterface.subSuccess();
                }else {
                    MyDialog.showTextToast(MyData.mToString(map.get("errorMsg")),context);
                }
                break;
        }
    }
}
