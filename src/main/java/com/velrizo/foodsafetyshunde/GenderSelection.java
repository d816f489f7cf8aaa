/*
 * Shows the user's current gender as a checked radio button and returns the chosen one to the
 * caller. The incoming "sex" extra and the outgoing "content" extra use the same codes: "0", "1"
 * and "2" for the male, female and secrecy buttons.
 */
package com.velrizo.foodsafetyshunde;

import android.content.Intent;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wxample.data.MyData;

public class GenderSelection extends MyBaseActivity {
    @Bind(R.id.rb_male)
    RadioButton rbMale;
    @Bind(R.id.rb_female)
    RadioButton rbFemale;
    @Bind(R.id.rb_secrecy)
    RadioButton rbSecrecy;
    @Bind(R.id.rg_container)
    RadioGroup rgContainer;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected void setView() {
        setContentViewBase(R.layout.gender_selection);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("设置性别");
        // Any value other than 0, 1 or 2 matches no case, so this code checks no button.
        switch (MyData.mToInt(getIntent().getStringExtra("sex"))) {
            case 0:
                rbMale.setChecked(true);
                break;
            case 1:
                rbFemale.setChecked(true);
                break;
            case 2:
                rbSecrecy.setChecked(true);
                break;
        }

    }


    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        Intent intent = new Intent();
        switch (rgContainer.getCheckedRadioButtonId()) {
            case R.id.rb_male:
                intent.putExtra("content", "0");
                break;
            case R.id.rb_female:
                intent.putExtra("content", "1");
                break;
            case R.id.rb_secrecy:
                intent.putExtra("content", "2");
                break;
        }
        // If no button is checked, no "content" extra is added. The result code is 1 in every
        // case.
        setResult(1, intent);
        finish();
    }

}
