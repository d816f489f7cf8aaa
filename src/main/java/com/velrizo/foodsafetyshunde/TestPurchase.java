/*
 * Exam purchase screen for the exam id passed as the "id" extra. init asks the presenter for that
 * exam's details, and getData fills the eight labels from the returned map. The purchase button
 * sends a buy request for the same id, and subSuccess shows a toast and closes the screen.
 */
package com.velrizo.foodsafetyshunde;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sy.mobile.control.MyDialog;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.TestPurchaseModel;
import com.velrizo.foodsafetyshunde.presenter.TestPurchasePresenter;
import com.velrizo.foodsafetyshunde.view.TestPurchaseView;

import java.util.Map;

//考试购买
public class TestPurchase extends MyBaseActivity implements TestPurchaseView {
    @Bind(R.id.tv_examination_name)
    TextView tvExaminationName;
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

    TestPurchasePresenter testPurchasePresenter;

    @Override
    protected void setView() {
        setContentViewBase(R.layout.test_purchase);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("考试购买");
        testPurchasePresenter = new TestPurchasePresenter(new TestPurchaseModel(Data.server + "onlineEduApp/", this), this, this);
        // The id is read from the launching intent each time, so it is null if the caller did not
        // set the "id" extra.
        testPurchasePresenter.getExamInfo(getIntent().getStringExtra("id"));
    }


    @OnClick(R.id.btn_purchase)
    public void onViewClicked() {
        // Uses the same "id" extra as the detail request in init, so the purchase matches the exam
        // shown.
        testPurchasePresenter.getBuyExam(getIntent().getStringExtra("id"));
    }

    @Override
    public void getData(Map<String, String> map) {
        // Each label is a fixed caption, a tab and the map value; for example passingScore "60"
        // shows as "合格分数\t60分". A missing key is concatenated as the text null.
        tvExaminationName.setText(map.get("examName"));
        tvTime.setText("考试时间\t" + map.get("examDate"));
        tvType.setText("类型\t" + map.get("questionType"));
        tvScore.setText("合格分数\t" + map.get("passingScore") + "分");
        tvTotal.setText("总分\t" + map.get("totalScore") + "分");
        tvDuration.setText("考试时长\t" + map.get("examTime") + "分钟");
        tvMechanism.setText("机构\t" + map.get("organization"));
        tvContent.setText(map.get("describe"));
    }

    @Override
    public void subSuccess() {
        // Shows a toast and closes the screen once the presenter reports the request was accepted.
        MyDialog.showTextToast("资料已提交，请联系客服", this);
        finish();
    }

    @Override
    protected void onDestroy() {
        testPurchasePresenter.onDestroy();
        super.onDestroy();
    }
}
