/*
 * Fills a page with the user's picture, name, phone, course and audit text, and opens other
 * screens from its entries. initData pads the top of the root layout by MainActivityPresenter.top
 * and builds a MyFragmentPresenter on a MyFragmentModel rooted at Data.server plus
 * "onlineEduApp/". fetchData, onStart and soVisual all ask the presenter for the top information
 * and the course registration type; onStart and soVisual do so only once isDataInitiated is true.
 * showUserInformation and getCourseType write user and course data into the views. The course map
 * kept by getCourseType decides whether the exam calendar can be opened.
 */
package com.velrizo.foodsafetyshunde.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.g.BaseFragment;
import com.lin.mobile.entity.SeriaMap;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.control.NewCircleImageView;
import com.velrizo.foodsafetyshunde.AddToCustomer;
import com.velrizo.foodsafetyshunde.ExaminationCalendar;
import com.velrizo.foodsafetyshunde.ExaminationPattern;
import com.velrizo.foodsafetyshunde.MyCourse;
import com.velrizo.foodsafetyshunde.PersonalInformation;
import com.velrizo.foodsafetyshunde.R;
import com.velrizo.foodsafetyshunde.SetUp;
import com.velrizo.foodsafetyshunde.SimulationTopic;
import com.velrizo.foodsafetyshunde.WebViewStatistics;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.MyFragmentModel;
import com.velrizo.foodsafetyshunde.presenter.ExaminationPatternPresenter;
import com.velrizo.foodsafetyshunde.presenter.MainActivityPresenter;
import com.velrizo.foodsafetyshunde.presenter.MyFragmentPresenter;
import com.velrizo.foodsafetyshunde.view.MyFragmentView;
import com.wxample.data.MyData;

import java.util.HashMap;
import java.util.Map;

public class Myfragment extends BaseFragment implements MyFragmentView {
    @Bind(R.id.ll_main)
    LinearLayout llMain;
    @Bind(R.id.ima_head)
    NewCircleImageView imaHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_examination)
    TextView tvExamination;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_audit)
    TextView tvAudit;
    /**
     * Built in initData. fetchData, onStart, soVisual and onDestroy all use it without a null
     * check, so they depend on initData having run first.
     */
    MyFragmentPresenter myFragmentPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.my_fragment;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);

    }

    @Override
    public void fetchData() {
        // The same two requests are repeated in onStart and soVisual once isDataInitiated is set.
        myFragmentPresenter.showTopInformation();
        myFragmentPresenter.courseRegistrationType();
    }

    @Override
    protected void initData() {
        // View.setPadding takes pixels, so the content starts MainActivityPresenter.top pixels
        // below the layout's top edge.
        llMain.setPadding(0, MainActivityPresenter.top, 0, 0);
        myFragmentPresenter = new MyFragmentPresenter(new MyFragmentModel(Data.server + "onlineEduApp/", getActivity()), this, getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // isDataInitiated is inherited from BaseFragment. While it is false, this reload is
        // skipped.
        if (isDataInitiated){
            myFragmentPresenter.showTopInformation();
            myFragmentPresenter.courseRegistrationType();
        }
    }

    @Override
    public void soVisual() {
        super.soVisual();
        // Same two requests as onStart, under the same flag.
        if (isDataInitiated){
            myFragmentPresenter.showTopInformation();
            myFragmentPresenter.courseRegistrationType();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_my_curriculum, R.id.tv_item_bank, R.id.tv_problem, R.id.cv_user,R.id.tv_mistakes,R.id.tv_collect,R.id.tv_set_up,R.id.tv_customer,R.id.ll_examination})
    public void onViewClicked(View view) {
        // The nine click targets bound in the ViewBinder arrive here and are told apart by id.
        switch (view.getId()) {
            case R.id.cv_user:
                startActivity(new Intent(getActivity(), PersonalInformation.class));
                break;
            case R.id.ll_examination:
                // Opens the calendar only when a course map has been received and MyData.hasText
                // returns true for its registration id. Otherwise it shows a toast.
                if (courseMap.size()>0&&MyData.hasText(courseMap.get("courseRegistrationId"))){
                    // SeriaMap wraps the course map so it can travel as the "dataMap" Intent
                    // extra.
                    SeriaMap map = new SeriaMap();
                    map.setMap(courseMap);
                    startActivity(new Intent(getActivity(), ExaminationCalendar.class).putExtra("dataMap",map));
                }else{
                    MyDialog.showTextToast("当前没有课程报名",getActivity());
                }
                break;
            case R.id.tv_collect:
                // tv_collect and tv_mistakes open the same ExaminationPattern screen and differ
                // only in the "type" extra: COLLECTION here, WRONG below.
                startActivity(new Intent(getActivity(), ExaminationPattern.class).putExtra("type",ExaminationPatternPresenter.COLLECTION));
                break;
            case R.id.tv_customer:
                startActivity(new Intent(getActivity(), AddToCustomer.class));
                break;
            case R.id.tv_item_bank:
                startActivity(new Intent(getActivity(), SimulationTopic.class));
                break;
            case R.id.tv_mistakes:
                startActivity(new Intent(getActivity(), ExaminationPattern.class).putExtra("type",ExaminationPatternPresenter.WRONG));
                break;
            case R.id.tv_my_curriculum:
                startActivity(new Intent(getActivity(), MyCourse.class));
                break;
            case R.id.tv_problem:
                // The FAQ page is a fixed path under Data.server, shown in WebViewStatistics, the
                // screen MainFragment uses for news links.
                startActivity(new Intent(getActivity(), WebViewStatistics.class).putExtra("url",Data.server + "onlineEduApp/FAQ/index.html"));
                break;
            case R.id.tv_set_up:
                startActivity(new Intent(getActivity(), SetUp.class));
                break;
        }
    }

    @Override
    public void showUserInformation(String headUrl, String name, String phone) {
        // The image is loaded only when MyData.hasText returns true. Otherwise the view keeps its
        // current picture. The name and phone are always set.
        if (MyData.hasText(headUrl)) {
            ImageLoader.getInstance().displayImage(Data.server + headUrl, imaHead);
        }
        tvName.setText(name);
        tvPhone.setText(phone);
    }
    /**
     * Starts empty so that ll_examination can be tapped before getCourseType has run: a size of 0
     * gives the toast. Each getCourseType call replaces the map rather than merging into it.
     */
    Map<String,String> courseMap = new HashMap<>();
    @Override
    public void getCourseType(Map<String, String> courseMap) {
        // Also with no course now, so an earlier one is dropped with its audit text.
        this.courseMap = courseMap;
        // tvAudit takes the "audit" value without a check. courseName, below, falls back to a
        // fixed label when MyData.hasText rejects it.
        tvAudit.setText(courseMap.get("audit"));
        if (MyData.hasText(courseMap.get("courseName"))){
            tvExamination.setText(courseMap.get("courseName"));
        }else{
            tvExamination.setText("暂无考试");
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the base class's onDestroy runs.
        myFragmentPresenter.onDestroy();
        super.onDestroy();
    }
}
