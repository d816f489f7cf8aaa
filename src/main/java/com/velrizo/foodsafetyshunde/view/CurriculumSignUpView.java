/*
 * Exposes a sign-up screen's subject label, tax layout, invoice checkbox and indexed image views,
 * plus callbacks that display string key-value data and report success with an Intent.
 */
package com.velrizo.foodsafetyshunde.view;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.g.ViewInterface;

import java.util.Map;

public interface CurriculumSignUpView extends ViewInterface{
    TextView getTvSubject();

    LinearLayout getLlTax();

    void successRet(Intent intent);

    CheckBox getCbIsInvoice();

    void showView(Map<String,String> map);
    ImageView getShowImage(int index);
}
