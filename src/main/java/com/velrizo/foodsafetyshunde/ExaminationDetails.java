/*
 * Shows the details of one exam, requested by the "examId" extra, and lets the user start it
 * either as practice or as a timed exam. ExaminationPresenter loads the data and calls back
 * getData, which fills the text views and saves examId and examTime. Both buttons read those saved
 * values when they open ExaminationPattern.
 */
package com.velrizo.foodsafetyshunde;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.ExaminationModel;
import com.velrizo.foodsafetyshunde.presenter.ExaminationPatternPresenter;
import com.velrizo.foodsafetyshunde.presenter.ExaminationPresenter;
import com.velrizo.foodsafetyshunde.view.ExaminationView;
import com.wxample.data.MyData;

import java.util.Map;

public class ExaminationDetails extends MyBaseActivity implements ExaminationView {

    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_duration)
    TextView tvDuration;
    @Bind(R.id.tv_mechanism)
    TextView tvMechanism;
    @Bind(R.id.tv_content)
    TextView tvContent;

    ExaminationPresenter examinationPresenter;

    /**
     * These stay null and 0 until getData runs, so a button pressed before the data arrives starts
     * ExaminationPattern without them.
     */
    String examId;
    long examTime;

    @Override
    protected void setView() {
        setContentViewBase(R.layout.purchase_top);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("考试详情");
        examinationPresenter = new ExaminationPresenter(new ExaminationModel(Data.server + "onlineEduApp/", this), this, this);
        // The id sent in this request comes from the Intent, but navigation later uses the examId
        // returned in getData.
        examinationPresenter.getUserExamInfo(getIntent().getStringExtra("examId"));
    }

    @OnClick({R.id.btn_examination, R.id.btn_purchase})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_examination:
                // Practice mode sends no examTime; only the EXAMINATION branch passes the duration
                // on.
                startActivity(new Intent(this, ExaminationPattern.class).putExtra("type",ExaminationPatternPresenter.PRACTICE).putExtra("examId",examId));
                break;
            case R.id.btn_purchase:
                startActivity(new Intent(this, ExaminationPattern.class).putExtra("type",ExaminationPatternPresenter.EXAMINATION).putExtra("examId",examId).putExtra("examTime",examTime));
                break;
        }
    }

    @Override
    public void getData(Map<String, String> map) {
        examId=map.get("examId");
        // Because the field is long, putExtra stores examTime as a long extra; "60" becomes 60L,
        // while tvDuration shows the raw string labelled in minutes (分钟).
        examTime= MyData.mToInt(map.get("examTime"));
        textView.setText(map.get("examName"));
        tvTime.setText("考试时间\t" + map.get("examDate"));
        tvType.setText("类型\t" + map.get("questionType"));
        tvScore.setText("合格分数\t" + map.get("passingScore") + "分");
        tvTotal.setText("总分\t" + map.get("totalScore") + "分");
        tvDuration.setText("考试时长\t" + map.get("examTime") + "分钟");
        tvMechanism.setText("机构\t" + map.get("organization"));
        tvContent.setText(map.get("describe"));
    }


}
