/*
 * Answer-card screen that passes its views to AnswerCardPresenter. The presenter is built with an
 * ExaminationPatternModel on the onlineEduApp/ server path and is initialised from the launching
 * intent. The two buttons close the screen with result code 1 and a retType extra, either REOPEN
 * or END from ExaminationPatternPresenter, so the caller can tell which button was pressed. The
 * getters expose the bound views through AnswerCardView so the presenter can fill them.
 */
package com.velrizo.foodsafetyshunde;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrizo.foodsafetyshunde.data.Data;
import com.velrizo.foodsafetyshunde.model.ExaminationPatternModel;
import com.velrizo.foodsafetyshunde.presenter.AnswerCardPresenter;
import com.velrizo.foodsafetyshunde.presenter.ExaminationPatternPresenter;
import com.velrizo.foodsafetyshunde.view.AnswerCardView;

public class AnswerCard extends MyBaseActivity implements AnswerCardView {
    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    @Bind(R.id.tv_do_right)
    TextView tvDoRight;
    @Bind(R.id.tv_do_wrong)
    TextView tvDoWrong;
    @Bind(R.id.tv_not_done)
    TextView tvNotDone;
    @Bind(R.id.btn_again)
    Button btnAgain;
    @Bind(R.id.btn_end)
    Button btnEnd;
    @Bind(R.id.iv_not)
    ImageView ivNot;
    AnswerCardPresenter answerCardPresenter;

    @Override
    protected void setView() {
        setContentViewBase(R.layout.answer_card_main);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("答题卡");
        // The presenter reaches the views through the getters below, which return null until
        // setView has bound them.
        answerCardPresenter = new AnswerCardPresenter(new ExaminationPatternModel(Data.server + "onlineEduApp/", this), this, this);
        answerCardPresenter.init(getIntent());
    }


    @OnClick({R.id.btn_again, R.id.btn_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_again:
                // Both buttons set result code 1, so only the retType extra tells the caller which
                // one was pressed.
                setResult(1, new Intent().putExtra("retType", ExaminationPatternPresenter.REOPEN));
                finish();
                break;
            case R.id.btn_end:
                setResult(1, new Intent().putExtra("retType", ExaminationPatternPresenter.END));
                finish();
                break;
        }
    }

    /**
     * The presenter uses these accessors instead of the fields directly, and the btnAgain field is
     * not exposed.
     */
    @Override
    public RecyclerView getRvContent() {
        return rvContent;
    }

    @Override
    public TextView getTvDoRight() {
        return tvDoRight;
    }

    @Override
    public TextView getTvDoWrong() {
        return tvDoWrong;
    }

    @Override
    public TextView getTvNotDone() {
        return tvNotDone;
    }

    @Override
    public ImageView getIvNot() {
        return ivNot;
    }

    @Override
    public Button getBtnEnd() {
        return btnEnd;
    }
}
