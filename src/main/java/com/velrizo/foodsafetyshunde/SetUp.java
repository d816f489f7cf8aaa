/*
 * Settings screen that shows the local cache size, clears the cache after a confirm dialog, opens
 * feedback and about pages, and logs the user out. init writes to tvNumber, so it depends on the
 * view binding done in setView. Logout closes the stored main activity, deletes the saved user
 * row, sends the device-token request, empties Data.uId and reopens Login.
 */
package com.velrizo.foodsafetyshunde;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lin.mobile.convenient.DataCleanManager;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.velrizo.foodsafetyshunde.data.ChitChatSQL;
import com.velrizo.foodsafetyshunde.data.Data;

import java.util.HashMap;
import java.util.Map;

public class SetUp extends MyBaseActivity {

    @Bind(R.id.sw_confirm)
    Switch swConfirm;
    @Bind(R.id.sw_upgrade)
    Switch swUpgrade;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_feedback)
    TextView tvFeedback;
    @Bind(R.id.tv_about)
    TextView tvAbout;
    /**
     * Built at field initialisation with this activity as context; logout uses it to delete the
     * stored user record.
     */
    ChitChatSQL sql = new ChitChatSQL(this);

    @Override
    protected void setView() {
        setContentViewBase(R.layout.set_up);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("设置");
        showCacheSize();
    }


    @OnClick({R.id.ll_examination, R.id.btn_out, R.id.tv_feedback, R.id.tv_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_examination://清除缓存
                // Kept in a local because inside the anonymous listener this refers to the
                // listener, not the activity.
                final SetUp activity = this;
                // The confirm handler clears the cache, closes the dialog and then rereads the
                // size, so the label shows the size after clearing.
                MyDialog.createChoiceDialog(this, "确定清除本地缓存吗", null, null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DataCleanManager.clearAllCache(activity);
                        MyDialog.closeDialog();
                        showCacheSize();
                    }
                });
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(this, FunctionalFeedback.class));
                break;
            case R.id.tv_about://关于
                startActivity(new Intent(this, About.class));
                break;
            case R.id.btn_out: // 退出登录
                // The static reference may be null when the main screen was never opened, hence
                // the check before finishing it.
                if (MainActivity.mainAc != null) {
                    MainActivity.mainAc.finish();
                }
                sql.userDelete(); // 删除用户信息
                // Must run before Data.uId is emptied on the next line, because the request sends
                // the current uId.
                deviceToken();
                Data.uId = ""; //清空id;
                // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing Login instance
                // instead of stacking a new one on top.
                startActivity(new Intent(this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
        }
    }

    /**
     * 用户登录退出接口
     */
    public void deviceToken() {
        // Sends an empty deviceToken together with the current user id; the callback arguments are
        // null, so the reply is not handled here.
        Map<String, String> map = new HashMap<>();
        map.put("deviceToken", "");
        map.put("userId", Data.uId);
        // The base address is set to the server root plus onlineEduApp/ before the request path
        // user/deviceToken.json is used.
        http.setIp(Data.server + "onlineEduApp/");
        http.getData(null, null, "user/deviceToken.json", map, HttpDream.MGET, null, 1);
    }

    private void showCacheSize() {
        // Falls back to "0M" when the size lookup throws; the exception is only printed.
        String size = "0M";
        try {
            size = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvNumber.setText(size);
    }
}
