/*
 * Edits a nickname: init prefills the field from the 'content' extra. On confirm, once the field
 * passes the filled check, the text is returned under the same 'content' key with result code 1
 * and the screen closes.
 */
package com.velrizo.foodsafetyshunde;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wxample.data.MyData;

public class ModifyNickname extends MyBaseActivity {
    @Bind(R.id.ed_nick)
    EditText edNick;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected void setView() {
        setContentViewBase(R.layout.modify_nickname);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("修改昵称");
        // A missing extra yields null, which leaves the field empty.
        edNick.setText(getIntent().getStringExtra("content"));
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        if (MyData.allFilled(this, new EditText[]{edNick})) {
            setResult(1,new Intent().putExtra("content",edNick.getText().toString()));
            finish();
        }
    }
}
