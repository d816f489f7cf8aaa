/*
 * Feeds the profile tab. showTopInformation reads the locally stored user and shows the avatar
 * URL, nickname and phone when a record exists. courseRegistrationType asks the model for course
 * type data, and the callback passes that data to the view as is.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;

import com.example.g.PresenterBase;
import com.velrizo.foodsafetyshunde.data.ChitChatSQL;
import com.velrizo.foodsafetyshunde.model.MyFragmentModel;
import com.velrizo.foodsafetyshunde.view.MyFragmentView;

import java.util.Map;

public class MyFragmentPresenter extends PresenterBase<MyFragmentView, MyFragmentModel> {
    public MyFragmentPresenter(MyFragmentModel myFragmentModel, MyFragmentView myFragmentView, Activity activity) {
        super(myFragmentModel,myFragmentView,activity);
        sql = new ChitChatSQL(activity);
    }
    ChitChatSQL sql;

    public void showTopInformation(){
        Map<String, String> user = sql.userInformation();
        // An empty map means no stored user, so the header is left unchanged.
        if (user.size() > 0)viewInterface.showUserInformation(user.get("headImgUrl"),user.get("nickName"),user.get("userPhone"));
    }

    public void courseRegistrationType(){
        if(viewInterface == null) {
            return;
        }
        modelBase.courseRegistrationType();
    }

    @Override
    public void getDataCallback(Map<String, Object> map, int type) {
        super.getDataCallback(map, type);
        if(viewInterface == null) {
            return;
        }
        Map<String, String> data = (Map<String, String>) map.get("data");
        viewInterface.getCourseType(data);
    }
}
