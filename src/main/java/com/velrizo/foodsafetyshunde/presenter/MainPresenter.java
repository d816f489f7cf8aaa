/*
 * Fills the home screen from one model response per subject: an exam record list, up to three
 * course cards, a rolling news ticker with a headline item, and a banner of top pictures. getData
 * requests this response only when Data.subjectId is set. Pull-to-refresh and the main activity's
 * subject check both call getData. getDataCallback splits the response's data map and hands each
 * part to its own show method. initView must run first, since it creates the exam record adapter
 * that the callback fills.
 */
package com.velrizo.foodsafetyshunde.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.g.PresenterBase;
import com.google.android.material.appbar.AppBarLayout;
import com.lin.mobile.entity.Navig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrizo.foodsafetyshunde.CourseDetails;
import com.velrizo.foodsafetyshunde.R;
import com.velrizo.foodsafetyshunde.TestPurchase;
import com.velrizo.foodsafetyshunde.WebViewStatistics;
import com.velrizo.foodsafetyshunde.adapter.MainFragmentAdapter;
import com.velrizo.foodsafetyshunde.adapter.SampleAdapter;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.MainModel;
import com.velrizo.foodsafetyshunde.view.MainView;
import com.wxample.data.MyData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPresenter extends PresenterBase<MainView, MainModel> {
    public MainPresenter(MainModel mainModel, MainView mainView, Activity activity) {
        super(mainModel,mainView,activity);
    }

    MainFragmentAdapter mainFragmentAdapter;
    SampleAdapter sampleAdapter;
    public void initView(){
        if(viewInterface == null) {
            return;
        }
        //导航栏背景默认
        initRecyclerView();
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0). In the
        // collapsed state, a downward swipe scrolls instead of refreshing.
        viewInterface.getAppBarLayout().addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                viewInterface.getSwipeRefreshLayout().setEnabled(true);
            } else {
                viewInterface.getSwipeRefreshLayout().setEnabled(false);
            }
        });
        viewInterface.getNvTop().init((FragmentActivity) context);
    }

    public void initRecyclerView(){
        if(viewInterface == null) {
            return;
        }
        viewInterface.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mainFragmentAdapter = new MainFragmentAdapter(context);
        viewInterface.getRecyclerView().setAdapter(mainFragmentAdapter);
        viewInterface.getNvTop().setDefaultImage("drawable://" + R.mipmap.banner_default);
        viewInterface.getSwipeRefreshLayout().setOnRefreshListener(() -> {
            // The spinner is stopped at once, before the request, rather than when the response
            // arrives.
            viewInterface.getSwipeRefreshLayout().setRefreshing(false);
            //刷新
            getData();

        });
    }

    //刷新
    public void getData(){
        // An empty subjectId means no subject is chosen, so no request is made.
        if (Data.subjectId.length() > 0) modelBase.getData(Data.subjectId);
    }

    public void showCurriculum(List<Map<String, String>> curriculumList){
        if(viewInterface == null) {
            return;
        }
        // Cleared on every call so repeated callbacks do not stack cards.
        viewInterface.getCurriculumContainer().removeAllViews();
        if (curriculumList != null && curriculumList.size() > 0){
            // Always builds three equal slots. For example, with two courses the third slot gets
            // an empty map and is made invisible, so the first two still take one third of the
            // width each.
            for (int i = 0; i < 3; i++) {
                Map<String, String> item;
                if (i < curriculumList.size()){
                    item = curriculumList.get(i);
                }else {
                    item = new HashMap<>();
                }
                View view = LayoutInflater.from(context).inflate(R.layout.curriculum_item, null);
                TextView tv_title = view.findViewById(R.id.tv_title);
                ImageView iv_image = view.findViewById(R.id.iv_image);
                TextView tv_already = view.findViewById(R.id.tv_already);
                tv_title.setText(item.get("videoName"));
                ImageLoader.getInstance().displayImage(Data.server+item.get("coverPic"),iv_image);
                tv_already.setText("已学习"+item.get("time"));
                // Width 0 with weight 1 splits the row equally among the slots.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1);
                view.setOnClickListener((v)->{
                });
                if (item.size() == 0) view.setVisibility(View.INVISIBLE);
                viewInterface.getCurriculumContainer().addView(view,layoutParams);
            }
            viewInterface.getBtnGoCurriculum().setText("进入我的课程");
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.no_content, null);
            viewInterface.getCurriculumContainer().addView(view);
            viewInterface.getBtnGoCurriculum().setText("立即选课试听");
        }
    }

    public void setNewsData(Map<String, Object> data){
        if (data != null && data.size() > 0){
            List<Map<String,String>> datas = (List<Map<String,String>>)data.get("rolling");
            if (datas != null && datas.size() > 0){
                // The ticker adapter is created and started once; later responses only swap its
                // data.
                if (sampleAdapter == null){
                    sampleAdapter = new SampleAdapter(datas, context);
                    viewInterface.getVbDynamic().setAdapter(sampleAdapter);
                    viewInterface.getVbDynamic().start();
                }else {
                    sampleAdapter.setData(datas);
                }
            }
            // Headline details are shown even when rolling is empty. A missing or empty newsData
            // passes null to the view.
            viewInterface.showNewsData((Map<String, String>) data.get("newsDetails"));
        }else {
            viewInterface.showNewsData(null);
        }
    }

    public void setTopPicData(List<Map<String,String>> list){
        List<Navig> navigList = new ArrayList<>();
        // Requires a non-null list.
        for (int i = 0; i < list.size(); i++) {
            Map<String, String> item = list.get(i);
            Navig navig = new Navig();
            navig.setImageurl(Data.server+item.get("picUrl"));
            navig.setIntent(true);
            // linkType "0" opens course details and "1" opens the test purchase screen, both with
            // courseId. Any other value opens the url in a web view.
            if (MyData.equals(item.get("linkType"),"0")){
                navig.setIntent(new Intent(context, CourseDetails.class).putExtra("id",item.get("courseId")));
            }else if (MyData.equals(item.get("linkType"),"1")){
                navig.setIntent(new Intent(context, TestPurchase.class).putExtra("id",item.get("courseId")));
            }else {
                navig.setIntent(new Intent(context,WebViewStatistics.class).putExtra("url",item.get("url")));
            }
            navigList.add(navig);
        }
        viewInterface.getNvTop().setItems(navigList);
    }

    @Override
    public void getDataCallback(Map<String, Object> map, int type) {
        super.getDataCallback(map, type);
        if(viewInterface == null) {
            return;
        }
        Map<String,Object> data = (Map<String, Object>) map.get("data");
        List<Map<String, String>> userExamRecordData = (List<Map<String, String>>) data.get("userExamRecordData");
        // An empty or missing record list shows the empty-state card instead of filling the
        // adapter.
        if (userExamRecordData != null && userExamRecordData.size() > 0){
            viewInterface.getCvNotRecord().setVisibility(View.GONE);
            mainFragmentAdapter.assLie(userExamRecordData);
        }else {
            viewInterface.getCvNotRecord().setVisibility(View.VISIBLE);
        }
        showCurriculum((List<Map<String, String>>) data.get("videoData"));
        setNewsData((Map<String, Object>) data.get("newsData"));
        setTopPicData((List<Map<String,String>>)data.get("topPicData"));
    }
}
