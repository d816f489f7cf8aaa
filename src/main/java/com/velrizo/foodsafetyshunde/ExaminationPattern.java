/*
 * Hosts the question-answering screen for the practice, exam and analysis modes, with
 * ExaminationPatternPresenter holding the logic. init builds the presenter with a model, lets it
 * read the launching Intent through initTypeShow, and sends the onBack action and the system back
 * key to outTips. The getters expose the bound views so the presenter can draw questions, the
 * countdown and the answer panel itself. Clicks and the answer-card result become presenter calls,
 * and the presenter ends the screen through successfulSubmission.
 */
package com.velrizo.foodsafetyshunde;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sy.mobile.control.TitleBar;
import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.ExaminationPatternModel;
import com.velrizo.foodsafetyshunde.presenter.ExaminationPatternPresenter;
import com.velrizo.foodsafetyshunde.view.ExaminationPatternView;

public class ExaminationPattern extends MyBaseActivity implements ExaminationPatternView {

    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_count_down)
    TextView tvCountDown;
    @Bind(R.id.tv_page)
    TextView tvPage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.tv_answer_title)
    TextView tvAnswerTitle;
    @Bind(R.id.tv_correct)
    TextView tvCorrect;
    @Bind(R.id.tv_right_key)
    TextView tvRightKey;
    @Bind(R.id.tv_my_key)
    TextView tvMyKey;
    @Bind(R.id.tv_analysis)
    TextView tvAnalysis;
    @Bind(R.id.iv_lost)
    ImageView ivLost;
    @Bind(R.id.tv_answer)
    TextView tvAnswer;
    @Bind(R.id.tv_hand)
    TextView tvHand;
    @Bind(R.id.tv_collection)
    TextView tvCollection;
    @Bind(R.id.tv_answer_show)
    TextView tvAnswerShow;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    @Bind(R.id.cd_analysis)
    CardView cdAnalysis;
    @Bind(R.id.ll_not)
    LinearLayout llNot;

    ExaminationPatternPresenter examinationPatternPresenter;

    @Override
    protected void setView() {
        setContentViewBase(R.layout.examination_pattern);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // The presenter is created first because every later call here uses it, including onBack,
        // the click handlers and onDestroy.
        examinationPatternPresenter = new ExaminationPatternPresenter(new ExaminationPatternModel(Data.server + "onlineEduApp/", this), this, this);
        examinationPatternPresenter.initTypeShow(getIntent());
        // onBack, inherited from MyBaseActivity, gets the same outTips call that onBackPressed
        // makes, so both back paths behave alike.
        onBack = () -> examinationPatternPresenter.outTips();
    }

    @Override
    public void setTitleString(String str) {
        setTitle(str);
    }

    @Override
    public TitleBar getTitleBar() {
        // title_bar comes from MyBaseActivity; handing it out lets the presenter change the title
        // bar directly.
        return title_bar;
    }

    @Override
    public TextView getTvType() {
        return tvType;
    }

    @Override
    public TextView getTvCountDown() {
        return tvCountDown;
    }

    @Override
    public TextView getTvPage() {
        return tvPage;
    }

    @Override
    public TextView getTvTitle() {
        return tvTitle;
    }

    @Override
    public TextView getTvAnswerTitle() {
        return tvAnswerTitle;
    }

    @Override
    public LinearLayout getLlContent() {
        return llContent;
    }

    @Override
    public CardView getCdAnalysis() {
        return cdAnalysis;
    }

    @Override
    public ImageView getIvLost() {
        return ivLost;
    }

    @Override
    public TextView getTvAnswer() {
        return tvAnswer;
    }

    @Override
    public TextView getTvHand() {
        return tvHand;
    }

    @Override
    public TextView getTvCollection() {
        return tvCollection;
    }

    @Override
    public TextView getTvAnswerShow() {
        return tvAnswerShow;
    }

    @Override
    public TextView getTvCorrect() {
        return tvCorrect;
    }

    @Override
    public TextView getTvRightKey() {
        return tvRightKey;
    }

    @Override
    public TextView getTvMyKey() {
        return tvMyKey;
    }

    @Override
    public TextView getTvAnalysis() {
        return tvAnalysis;
    }

    @Override
    public void successfulSubmission(Intent intent) {
        startActivity(intent);
        finish();
    }

    @Override
    public LinearLayout getLlNot() {
        return llNot;
    }

    @OnClick({R.id.iv_lost, R.id.tv_answer, R.id.tv_hand, R.id.tv_collection, R.id.tv_answer_show, R.id.iv_next})
    public void onViewClicked(View view) {
        // Each id listed in @OnClick has one case here; an id added there without a case would be
        // ignored.
        switch (view.getId()) {
            case R.id.iv_lost:
                //上一题
                examinationPatternPresenter.lostPage();
                break;
            case R.id.iv_next:
                //下一题
                examinationPatternPresenter.nextPage();
                break;
            // The answer card opens with request code 1; onActivityResult does not check the code
            // and acts on whatever data comes back.
            case R.id.tv_answer:
                //答题卡
                startActivityForResult(examinationPatternPresenter.goToAnswerCard(), 1);
                break;
            // Both this button and an END result from the answer card lead to the same
            // submitAnswers call.
            case R.id.tv_hand:
                //交卷
                examinationPatternPresenter.submitAnswers();
                break;
            case R.id.tv_collection:
                //收藏活取消收藏
                examinationPatternPresenter.collectionOrCancel();
                break;
            case R.id.tv_answer_show:
                //显示/隐藏答案
                //显示查看答案
                examinationPatternPresenter.showAnswer();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent, as when the answer card closes without setting a result, leaves the
        // current question unchanged.
        if (data != null) {
            // A result without "retType" defaults to REOPEN and takes the redo path.
            int retType = data.getIntExtra("retType", ExaminationPatternPresenter.REOPEN);
            // Any retType other than REOPEN, END or SETPAGE is ignored, and a SETPAGE result
            // without a "page" extra jumps to page 0.
            if (retType == ExaminationPatternPresenter.REOPEN) {
                // In ANALYSIS mode, redo is not done here. REOPEN is handed to the caller
                // with result code 1 and this screen closes.
                if (examinationPatternPresenter.getType() == ExaminationPatternPresenter.ANALYSIS) {
                    setResult(1, new Intent().putExtra("retType", ExaminationPatternPresenter.REOPEN));
                    finish();
                } else {
                    //重做
                    examinationPatternPresenter.restart();
                }
            } else if (retType == ExaminationPatternPresenter.END) {
                //交卷
                examinationPatternPresenter.submitAnswers();
            } else if (retType == ExaminationPatternPresenter.SETPAGE) {
                //跳到指定页面
                examinationPatternPresenter.setPage(data.getIntExtra("page", 0));
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The presenter's cleanup runs before the base class tears down, while this activity and
        // its views are still in place.
        examinationPatternPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        examinationPatternPresenter.outTips();
    }

}
