/*
 * Shows one exam registration's subject, status and exam date, all taken from a string map passed
 * in the launching Intent. The modify button is enabled only for certain audit types. The two
 * buttons open RegistrationProgress or CurriculumSignUp, each receiving the courseRegistrationId
 * from the same map.
 */
package com.velrizo.foodsafetyshunde;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lin.mobile.entity.SeriaMap;
import com.wxample.data.MyData;

import java.util.HashMap;
import java.util.Map;

public class ExaminationCalendar extends MyBaseActivity {


    @Bind(R.id.tv_subject)
    TextView tvSubject;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.tv_speed)
    TextView tvSpeed;
    @Bind(R.id.tv_modify)
    TextView tvModify;
    @Bind(R.id.tv_time)
    TextView tvTime;

    /**
     * init replaces this with the map unwrapped from the "dataMap" extra before showView reads it.
     */
    Map<String, String> dataMap = new HashMap<>();

    @Override
    protected void setView() {
        setContentViewBase(R.layout.examination_calendar);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // getSerializableExtra returns null when "dataMap" is absent, and getMap on null throws,
        // so every launcher must put a SeriaMap under that key.
        dataMap = ((SeriaMap) getIntent().getSerializableExtra("dataMap")).getMap();
        setTitle("考试日历");
        showView();
    }

    private void showView() {
        // A key missing from the map yields null, which string concatenation shows as the text
        // "null" after the label.
        tvSubject.setText("考试科目：" + dataMap.get("courseName"));
        tvState.setText("当前状态：" + dataMap.get("audit"));
        tvTime.setText("考试时间：" + dataMap.get("examTestdate"));
        // Only an auditType of "0" or "3" makes tvModify active. Any other value greys it out with
        // frame_button_not and setEnabled(false), which also stops its click handler.
        if (MyData.equals(dataMap.get("auditType"), "0")
                || MyData.equals(dataMap.get("auditType"), "3")) {
            tvModify.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvModify.setBackgroundResource(R.drawable.frame_button);
            tvModify.setEnabled(true);
        } else {
            tvModify.setTextColor(getResources().getColor(R.color.typeface));
            tvModify.setBackgroundResource(R.drawable.frame_button_not);
            tvModify.setEnabled(false);
        }
    }

    @OnClick({R.id.tv_speed, R.id.tv_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_speed:
                startActivity(new Intent(this, RegistrationProgress.class).putExtra("courseRegistrationId", dataMap.get("courseRegistrationId")));
                break;
            case R.id.tv_modify:
                startActivity(new Intent(this, CurriculumSignUp.class).putExtra("courseRegistrationId", dataMap.get("courseRegistrationId")).putExtra("name", dataMap.get("courseName")));
                break;
        }
    }


}
