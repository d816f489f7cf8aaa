/*
 * Exposes the widgets of a question screen: labels for title, type, answers, keys, page and
 * countdown, a TitleBar, content and analysis containers, and an image, plus callbacks for
 * submission and the title text.
 */
package com.velrizo.foodsafetyshunde.view;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.example.g.ViewInterface;
import com.sy.mobile.control.TitleBar;

public interface ExaminationPatternView extends ViewInterface {

    TextView getTvHand();

    TextView getTvMyKey();

    TextView getTvRightKey();

    TextView getTvCollection();

    TextView getTvCountDown();

    TextView getTvTitle();

    TextView getTvType();

    TextView getTvAnswer();

    TextView getTvAnswerTitle();

    TextView getTvAnswerShow();

    TextView getTvPage();

    TitleBar getTitleBar();

    LinearLayout getLlContent();

    /**
     * Called with an Intent after a submission succeeds, so the implementation can act on it.
     */
    void successfulSubmission(Intent intent);

    CardView getCdAnalysis();

    TextView getTvAnalysis();

    TextView getTvCorrect();

    LinearLayout getLlNot();

    ImageView getIvLost();

    void setTitleString(String title);
}
