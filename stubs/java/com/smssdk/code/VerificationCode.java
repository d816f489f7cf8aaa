// Stand-in for the SMS verification-code SDK wrapper: no SMS is sent; a random 4-digit code per
// phone is written to the log (tag "VerificationCode", "code for <phone>: <code>"), the typed
// code is checked against it, and the results come back on the UI thread.
package com.smssdk.code;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class VerificationCode {
    /**
     * 每个手机号最后发出的验证码
     */
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView countDownView;
    private CharSequence viewText;
    private int seconds;
    private boolean counting;
    private CodeCallback codeCallback;

    /**
     * @param countDownView 显示倒计时的控件, 可为null
     */
    public VerificationCode(Activity activity, TextView countDownView) {
        this.countDownView = countDownView;
    }

    public void setCodeCallback(CodeCallback codeCallback) {
        this.codeCallback = codeCallback;
    }

    /**
     * 发送验证码 ("短信" 即日志)
     */
    public void getVerificationCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (codes) {
            codes.put(phone, code);
        }
        Log.i("VerificationCode", "code for " + phone + ": " + code);
        handler.post(() -> {
            if (codeCallback != null) codeCallback.getCode(true);
        });
    }

    /**
     * 校验验证码, 结果由 submitCode 回调
     */
    public void submitVerificationCode(String phone, String code) {
        boolean ok;
        synchronized (codes) {
            ok = code != null && code.equals(codes.get(phone));
        }
        handler.post(() -> {
            if (codeCallback != null) codeCallback.submitCode(ok);
        });
    }

    /**
     * 60秒倒计时, 期间控件不可点
     */
    public void codeCountDown() {
        if (countDownView == null || counting) return;
        viewText = countDownView.getText();
        countDownView.setEnabled(false);
        counting = true;
        seconds = 60;
        tick.run();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (seconds > 0) {
                countDownView.setText(seconds + "s");
                seconds--;
                handler.postDelayed(this, 1000);
            } else {
                countDownView.setText(viewText);
                countDownView.setEnabled(true);
                counting = false;
            }
        }
    };

    /**
     * 停止倒计时和回调
     */
    public void unregisterEventHandler() {
        handler.removeCallbacksAndMessages(null);
        codeCallback = null;
        if (counting) {
            seconds = 0;
            tick.run();
        }
    }

    public interface CodeCallback {
        void submitCode(boolean ok);

        void getCode(boolean ok);
    }
}
