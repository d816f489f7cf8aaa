/*
 * Lists the user's courses in a vertical RecyclerView. init creates the adapter, and
 * getUserVideoList asks the model for the list. The callback either replaces the adapter's rows
 * and hides the empty state, or shows the empty state when no rows come back. init must run before
 * the callback, which uses the adapter.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.g.PresenterBase;
import com.velrizo.foodsafetyshunde.adapter.MyCourseAdapter;
import com.velrizo.foodsafetyshunde.model.MyCourseModel;
import com.velrizo.foodsafetyshunde.view.MyCoueseView;

import java.util.List;
import java.util.Map;

public class MyCouesePresenter extends PresenterBase<MyCoueseView, MyCourseModel> {
    public MyCouesePresenter(MyCourseModel myCourseModel, MyCoueseView myCoueseView, Activity activity) {
        super(myCourseModel,myCoueseView,activity);
    }

    MyCourseAdapter myCourseAdapter;
    public void init(){
        myCourseAdapter = new MyCourseAdapter(context);
        viewInterface.getRvContent().setLayoutManager(new LinearLayoutManager(context));
        viewInterface.getRvContent().setAdapter(myCourseAdapter);
    }

    public void getUserVideoList(){
        modelBase.getUserVideoList();
    }

    @Override
    public void getDataCallback(Map<String, Object> map, int type) {
        super.getDataCallback(map, type);
        if(viewInterface == null) {
            return;
        }
        List<Map<String, String>> data = (List<Map<String, String>>) map.get("data");
        // typeShow(true) means the empty state. On an empty result the old rows stay in the
        // adapter.
        if (data != null && data.size() > 0){
            myCourseAdapter.assLie(data);
            viewInterface.typeShow(false);
        }else {
            viewInterface.typeShow(true);
        }
    }
}
