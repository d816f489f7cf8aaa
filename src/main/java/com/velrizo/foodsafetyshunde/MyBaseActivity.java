/*
 * Shared base for the app's screens. After the parent's setup it hides the title bar's bottom view
 * and styles the bar with the app colours and back icon. It then notifies the push agent that the
 * app started.
 */
package com.velrizo.foodsafetyshunde;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.g.BaseActivity;
import com.umeng.message.PushAgent;

public abstract class MyBaseActivity extends BaseActivity {
    @Override
    public void baseInit() {
        super.baseInit();
        title_bar.setBottomViewVisibility(View.GONE);
        title_bar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        title_bar.setLeftImageResource(R.mipmap.navbar_back);
        title_bar.setTitleColor(getResources().getColor(R.color.white));
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * 设置透明状态栏
     **/
    public void setTransparent() {
        // The translucent status bar flag exists only from API 19 (KITKAT), so older devices are
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
