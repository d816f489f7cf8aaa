/*
 * Shows the outcome of a finished test and offers a redo or a review of the answers. init builds a
 * TestResultPresenter over a TestResultModel aimed at the server's onlineEduApp path and hands it
 * the launching intent. The presenter fills the screen by calling showView back with a string map.
 * The redo intent, whether reached from the button or from the review screen's result, replaces
 * this activity; the analysis intent opens on top of it.
 */
package com.velrizo.foodsafetyshunde;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.TestResultModel;
import com.velrizo.foodsafetyshunde.presenter.ExaminationPatternPresenter;
import com.velrizo.foodsafetyshunde.presenter.TestResultPresenter;
import com.velrizo.foodsafetyshunde.view.TestResultView;

import java.util.Map;

public class TestResult extends MyBaseActivity implements TestResultView {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_total_time)
    TextView tvTotalTime;
    @Bind(R.id.tv_answering_time)
    TextView tvAnsweringTime;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_accuracy)
    TextView tvAccuracy;
    @Bind(R.id.tv_do_right)
    TextView tvDoRight;
    @Bind(R.id.tv_do_wrong)
    TextView tvDoWrong;
    @Bind(R.id.tv_topic_sum)
    TextView tvTopicSum;

    TestResultPresenter testResultPresenter;

    @Override
    protected void setView() {
        // ButterKnife.bind must follow setContentViewBase, because the bound ids are looked up in
        // the layout just installed.
        setContentViewBase(R.layout.test_result);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("测试结果");
        testResultPresenter = new TestResultPresenter(
                new TestResultModel(Data.server + "onlineEduApp/", this), this, this);
        testResultPresenter.init(getIntent());
    }

    @OnClick({R.id.btn_again, R.id.btn_analysis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_again:
                startActivity(testResultPresenter.getRedo());
                // Finishing after starting the redo keeps this result screen off the back stack.
                finish();
                break;
            case R.id.btn_analysis:
                // onActivityResult never checks request code 1 or the result code. Every returned
                // intent that carries data is handled there.
                startActivityForResult(testResultPresenter.getAnalysis(), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data (for example Back with no result set) does nothing. A missing retType reads
        // as REOPEN, which triggers a redo.
        if (data != null) {
            // Any retType other than REOPEN is ignored, and the result screen stays open.
            if (data.getIntExtra("retType", ExaminationPatternPresenter.REOPEN) == ExaminationPatternPresenter.REOPEN) {
                startActivity(testResultPresenter.getRedo());
                finish();
            }
        }
    }

    @Override
    public void showView(Map<String, String> map) {
        tvTitle.setText(map.get("examName"));
        // Concatenation turns a missing score into "null分".
        tvScore.setText(map.get("score") + "分");
        tvTotal.setText(String.format("总分：%s分", map.get("totalScore")));
        tvTotalTime.setText(String.format("总时间%s分钟", map.get("examTime")));

        tvAccuracy.setText(map.get("accuracyRate"));
        // tvTime and tvTotalTime both show the same examTime text.
        tvTime.setText(String.format("总时间%s分钟", map.get("examTime")));
        tvDoRight.setText(String.format("做对(%s)", map.get("correctNum")));
        tvDoWrong.setText(String.format("做错(%s)", map.get("errorNum")));
        tvTopicSum.setText(String.format("总题数(%s)", map.get("exerciseNum")));
        tvAnsweringTime.setText(map.get("doneTime"));
    }
}
