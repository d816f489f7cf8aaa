/*
 * Lists the user's courses. init builds a presenter over the onlineEduApp/ model, asks it to set
 * up and load the user's video list, and sets the heading from the stored subject name. The
 * presenter receives the recycler view through getRvContent, and typeShow switches between the
 * course list and an empty-state panel. Both the image and the choose button open course
 * selection.
 */
package com.velrizo.foodsafetyshunde;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrizo.foodsafetyshunde.data.ChitChatSQL;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.MyCourseModel;
import com.velrizo.foodsafetyshunde.presenter.MyCouesePresenter;
import com.velrizo.foodsafetyshunde.view.MyCoueseView;

import java.util.Map;

public class MyCourse extends MyBaseActivity implements MyCoueseView {
    MyCouesePresenter myCouesePresenter;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.iv_course_selection)
    ImageView ivCourseSelection;
    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    @Bind(R.id.ll_default)
    LinearLayout llDefault;

    @Override
    protected void setView() {
        setContentViewBase(R.layout.my_course);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("我的课程");
        myCouesePresenter = new MyCouesePresenter(new MyCourseModel(Data.server + "onlineEduApp/", this), this, this);
        myCouesePresenter.init();
        myCouesePresenter.getUserVideoList();
        // An empty map leaves the heading as laid out. Otherwise subjectName is shown, which is
        // null when that key is absent.
        Map<String, String> map = new ChitChatSQL(this).userInformation();
        if (map.size() > 0) {
            tvTitle.setText(map.get("subjectName"));
        }
    }

    @OnClick({R.id.iv_course_selection,R.id.btn_choose})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_course_selection:
                startActivity(new Intent(this, CourseSelection.class));
                break;
            case R.id.btn_choose:
                startActivity(new Intent(this, CourseSelection.class));
                break;
        }
    }

    @Override
    public RecyclerView getRvContent() {
        return rvContent;
    }

    @Override
    public void typeShow(boolean isEmpty) {
        // When empty, only the default panel shows and the heading, list and selection image are
        // hidden. Otherwise it is the reverse, so exactly one of the two states is visible.
        if (isEmpty){
            llDefault.setVisibility(View.VISIBLE);
            llTitle.setVisibility(View.GONE);
            rvContent.setVisibility(View.GONE);
            ivCourseSelection.setVisibility(View.GONE);
        }else {
            llDefault.setVisibility(View.GONE);
            llTitle.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.VISIBLE);
            ivCourseSelection.setVisibility(View.VISIBLE);
        }

    }
}
