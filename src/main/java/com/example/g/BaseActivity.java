/*
 * Base screen for the app's activities. onCreate loads a shared layout with a title bar, then runs
 * the subclass hooks baseInit, setView and init around building an HttpDream client. That client's
 * replies are sorted into getDataAll, getDataCallback, or a toast plus getDataCallbackNot.
 * Subclasses put their own layout into the container with setContentViewBase and find views in it
 * with findViewByIdBase. Clicks on the title bar's left area close the screen or go to onBack, and
 * other clicks reach onClickBase. Runtime permission requests keep a caller number in the no field
 * and report back through granted and denied.
 */
package com.example.g;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.example.tools.R;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.control.TitleBar;
import com.sy.mobile.net.HttpDream;
import com.wxample.data.MyData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * When set, the title bar's left area calls it instead of finishing the activity, so the
     * subclass decides whether and when to close.
     */
    protected OnBack onBack;
    View mainView;
    protected TitleBar title_bar;
    protected LinearLayout container, main_back;
    protected HttpDream http;
    /**
     * Read only once, when initHttp builds the client, so setUrl has effect only if it is called
     * from baseInit or setView.
     */
    private String url;
    /**
     * Caller's number from the latest requestRuntimePermissions call. The system request code is
     * always 1, so this field is what ties a result back to its call.
     */
    int no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_main);
        // Views are looked up before any hook runs, so baseInit, setView and init can already use
        // title_bar, container and main_back.
        title_bar = findViewById(R.id.title_bar);
        container = findViewById(R.id.container);
        main_back = findViewById(R.id.main_back);
        title_bar.setLeftLayoutClickListener(this);
        baseInit();//通用初始化

        // setView runs before initHttp so that a url given there through setUrl is the one the
        // client is built with. init runs last, when http already exists.
        setView();
        initHttp();

        init();
    }

    /**
     * 透明
     */
    public void setTransparentTop() {
        main_back.setBackgroundColor(Color.TRANSPARENT);
        title_bar.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so tapping an empty
        // area closes the soft keyboard.
        hideKeyboard();
        return super.onTouchEvent(event);
    }

    /**
     * 设置主背景色
     */
    public void setMainBack(int color) {
        main_back.setBackgroundColor(color);
    }

    /**
     * 状态栏占位
     */
    public void setTopPadding(boolean clipToPadding) {
        main_back.setClipToPadding(clipToPadding);
    }

    /**
     * 不显示标题
     */
    public void setHideTitle() {
        // The bar's bottom view is hidden as well, not only the bar.
        title_bar.setVisibility(View.GONE);
        title_bar.setBottomViewVisibility(View.GONE);
    }

    /**
     * 显示标题
     */
    public void setShowTitle() {
        // Only the bar itself is made visible again, so a bottom view hidden by setHideTitle stays
        // gone.
        title_bar.setVisibility(View.VISIBLE);
    }

    /**
     * 通用初始化
     */
    public void baseInit() {
    }

    public void setUrl(String url) {

        this.url = url;
    }

    protected void setTitle(String string) {
        title_bar.setTitle(string);
    }

    /**
     * 全屏
     */
    protected void fullScreen() {
        // setFlags with the flag as its own mask adds that flag and leaves the other window flags
        // untouched.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 禁止息屏
     */
    protected void keepScreenOn() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 默认不弹出键盘
     */
    protected void defaultNotKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Empty and without a call to super, so this overload saves nothing into either bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard() {
        // 隐藏软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view holds focus, so each part is checked before the
        // token is passed on.
        if (inputMethodManager != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 通用设置
     * <p>
     * 类似setContentView
     *
     * @param id
     */
    protected void setContentViewBase(int id) {

        //获取布局文件所对应的View对象
        mainView = LayoutInflater.from(this).inflate(id, null);
        // Inflating with a null root drops the layout parameters of the XML root, so fill-parent
        // parameters are set here before the view is added.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mainView.setLayoutParams(lp);

        // Each call adds another view, so two calls stack two layouts in the container and
        // mainView then points to the last one.
        container.addView(mainView);
    }

    /**
     * 通用findViewById
     * <p>
     * 类似findViewById
     *
     * @param id
     */
    protected <T extends View> T findViewByIdBase(int id) {

        // Searches only the view from setContentViewBase. mainView is null before that call and
        // after onDestroy.
        return mainView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        // left_layout clicks come from the title bar listener set in onCreate. Any other view
        // using this activity as its listener falls through to onClickBase with its id.
        if (v.getId() == R.id.left_layout) {
            if (onBack != null) {
                onBack.onBack();//关闭之前 所需业务
            } else {
                finish();
            }
        } else {
            onClickBase(v.getId());
        }
    }

    /**
     * 通用监听事件
     * <p>
     * 类似onClick
     *
     * @param id
     */
    protected void onClickBase(int id) {
    }

    protected abstract void setView();

    private void initHttp() {
        http = new HttpDream(url, this);
        http.setOnTheReturnValue(new HttpDream.Cont() {

            @Override
            public void content(Object data, int requestType) {
                // getDataAll sees every reply, raw or null, before any sorting.
                getDataAll(data, requestType);
                if (data != null) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> suMap = (Map<String, Object>) data;
                    // A non-null reply is cast to a map. A statusCode matching "0" is success, and
                    // any other value shows errorMsg in a toast and then calls getDataCallbackNot.
                    if (MyData.equals(suMap.get("statusCode"), "0")) {
                        getDataCallback(suMap, requestType);
                    } else {
                        MyDialog.showTextToast(MyData.mToString(suMap.get("errorMsg")), BaseActivity.this);
                        getDataCallbackNot(requestType);
                    }
                } else {
                    // A null reply only shows this toast; no further hook is called.
                    MyDialog.showTextToast("获取信息失败", BaseActivity.this);
                }
            }
        });

    }

    /**
     * 获取所有内容
     *
     * @param maps
     * @param requestType
     */
    public void getDataAll(Object maps, int requestType) {

    }

    /**
     * 获取正确数据 回调
     *
     * @param maps
     * @param requestType
     */
    public void getDataCallback(Map<String, Object> maps, int requestType) {
    }

    /**
     * statusCode!=0
     *
     * @param requestType
     */
    public void getDataCallbackNot(int requestType) {
    }

    /**
     * 初始化
     */
    protected abstract void init();

    public interface OnBack {
        /**
         * 返回事件
         */
        void onBack();
    }

    /**
     * 申请权限成功
     */
    public void granted() {
    }

    /**
     * 申请权限成功
     */
    public void granted(int no) {
        // Subclasses may override either overload. By default the numbered one drops the number
        // and calls the plain one.
        granted();
    }

    /**
     * 有失败项
     *
     * @param denied
     */
    public void denied(List<String> denied) {

    }

    /**
     * 有失败项
     *
     * @param denied
     * @param no
     */
    public void denied(List<String> denied, int no) {
        // Same delegation as granted: the number is dropped and the plain overload receives the
        // refused names.
        denied(denied);
    }

    protected void requestRuntimePermissions(String[] permissions) {
        // Callers without their own number get 1.
        requestRuntimePermissions(permissions, 1);
    }

    protected void requestRuntimePermissions(String[] permissions, int no) {
        //需要申请的
        this.no = no;
        //高版本的api授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //没有授权的权限，用于再次请求授权
            List<String> needApply = new ArrayList<>();
            //遍历需要申请的权限
            for (String permission : permissions) {
                // For {CAMERA, RECORD_AUDIO} with CAMERA already granted, only RECORD_AUDIO is
                // asked for. If none is missing, granted(no) is called at once and no dialog is
                // shown.
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    needApply.add(permission);
                }
            }
            if (!needApply.isEmpty()) {
                //需要申请的权限不为空，去请求授权
                ActivityCompat.requestPermissions(this, needApply
                                .toArray(new String[needApply.size()]),
                        1);
            } else {
                //权限都已申请
                granted(no);
            }
        } else {
            //小于api23时就不需要再次授权权限
            granted(no);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // With an empty result array, neither granted nor denied is called.
        if (grantResults.length > 0) {
            //不通过的项
            List<String> noPermission = new ArrayList<>();
            // permissions and grantResults run in parallel. For {A, B} with {GRANTED, DENIED},
            // noPermission becomes [B].
            for (int j = 0; j < grantResults.length; j++) {
                if (grantResults[j] != PackageManager.PERMISSION_GRANTED) {
                    noPermission.add(permissions[j]);
                }
            }
            if (!noPermission.isEmpty()) {//有禁止项
                // Only the refused names are passed. The two-argument denied hands them on to the
                // one-argument denied.
                denied(noPermission, no);
            } else {//都通过
                granted(no);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the inflated layout so findViewByIdBase cannot reach it after destroy, and the
        // replies of requests still on their way.
        mainView = null;
        http.onDestroy();
        super.onDestroy();
    }
}
