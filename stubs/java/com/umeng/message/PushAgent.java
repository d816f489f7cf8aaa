// Stand-in for the Umeng push SDK's PushAgent: no push service here; registration hands back a
// random device token (one per process) through the callback, and onAppStart does nothing.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * 统计应用启动 (替身: 无操作)
     */
    public void onAppStart() {
    }

    /**
     * 注册推送, 立即回调设备标识
     */
    public void register(RegisterCallback callback) {
        callback.onSuccess(deviceToken);
    }

    public interface RegisterCallback {
        void onSuccess(String deviceToken);
    }
}
