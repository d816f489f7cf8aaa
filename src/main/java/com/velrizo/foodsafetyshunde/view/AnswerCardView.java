/*
 * Exposes the widgets of an answer-card screen to callers: three result labels, an end button, an
 * image and the RecyclerView holding the content.
 */
package com.velrizo.foodsafetyshunde.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.g.ViewInterface;

public interface AnswerCardView extends ViewInterface{
    TextView getTvNotDone();

    TextView getTvDoRight();

    TextView getTvDoWrong();

    Button getBtnEnd();

    ImageView getIvNot();

    RecyclerView getRvContent();
}
