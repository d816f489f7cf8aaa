/*
 * Asks the model for the progress of a course registration, by its type id, and passes the
 * returned "data" map to the view.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;

import com.example.g.PresenterBase;
import com.sy.mobile.control.MyDialog;
import com.velrizo.foodsafetyshunde.model.RegistrationModel;
import com.velrizo.foodsafetyshunde.view.RegistrationView;
import com.wxample.data.MyData;

import java.util.Map;

/**
 *报名进度
 */
public class RegistrationPresenter extends PresenterBase<RegistrationView, RegistrationModel> {
    public RegistrationPresenter(RegistrationModel modelBase, RegistrationView viewInterface, Activity activity) {
        super(modelBase, viewInterface, activity);
    }
    public void courseProgress(String courseRegistrationTypeId){
        modelBase.courseProgress(courseRegistrationTypeId);
    }

    @Override
    public void getDataCallback(Map<String, Object> map, int type) {
        super.getDataCallback(map, type);
        if (viewInterface == null) return;
        // Every callback type is read the same way: a non-empty "data" map goes to the view, while
        // a missing or empty one shows the server's errorMsg as a toast.
        Map<String, String> mapData = (Map<String, String>) map.get("data");
        if (mapData != null && mapData.size()>0) {
            viewInterface.getData(mapData);
        } else {
            MyDialog.showTextToast(MyData.mToString(map.get("errorMsg")), context);
        }
    }
}
