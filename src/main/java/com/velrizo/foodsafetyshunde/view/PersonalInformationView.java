/*
 * Exposes the nickname and sex labels and the round head image, so profile values can be written
 * into them.
 */
package com.velrizo.foodsafetyshunde.view;

import android.widget.TextView;

import com.example.g.ViewInterface;
import com.sy.mobile.control.NewCircleImageView;

public interface PersonalInformationView extends ViewInterface {

    TextView getTvNickname();

    TextView getTvSex();

    NewCircleImageView getNciHead();
}
