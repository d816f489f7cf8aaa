/*
 * Gives code outside an activity the same HttpDream reply handling as BaseActivity, passing
 * results to an OnCallback instead of overridable methods. The constructor stores url and context
 * and builds the client at once. The owner must call onDestroy when its activity ends.
 */
package com.example.g;

import android.content.Context;

import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.wxample.data.MyData;

import java.util.Map;

public class ModelBase {
    public ModelBase(String url, Context context) {
        // url and context are assigned before initHttp because the client is built from them.
        this.url = url;
        this.context = context;
        initHttp();
    }

    protected HttpDream http;
    protected String url;
    protected Context context;
    /**
     * May be null or set later through setOnCallback. While it is null, replies only produce the
     * toasts.
     */
    OnCallback onCallback;

    private void initHttp() {
        http = new HttpDream(url, context);
        http.setOnTheReturnValue(new HttpDream.Cont() {

            @Override
            public void content(Object data, int requestType) {
                if (onCallback != null) {
                    // Every reply, null or not, goes to getDataAll first.
                    onCallback.getDataAll(data, requestType);
                }
                if (data != null) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> suMap = (Map<String, Object>) data;
                    // A statusCode matching "0" is success. Other codes show errorMsg as a toast
                    // before getDataCallbackNot is called.
                    if (MyData.equals(suMap.get("statusCode"), "0")) {
                        if (onCallback != null) {
                            onCallback.getDataCallback(suMap, requestType);
                        }
                    } else {
                        MyDialog.showTextToast(MyData.mToString(suMap.get("errorMsg")), context);
                        if (onCallback != null) {
                            onCallback.getDataCallbackNot(requestType);
                        }
                    }
                } else {
                    MyDialog.showTextToast("获取信息失败", context);
                    if (onCallback != null) {
                        // Unlike BaseActivity, a null reply is also reported after the toast,
                        // through getDataNetFail.
                        onCallback.getDataNetFail(requestType);
                    }
                }
            }
        });
    }

    public void setOnCallback(OnCallback onCallback) {
        this.onCallback = onCallback;
    }

    /**
     * 当activity关闭时 请在activity的onDestroy()里调用
     */
    public void onDestroy() {
        http.onDestroy();
    }

    public interface OnCallback {
        /**
         * 获取所有内容
         *
         * @param maps
         * @param requestType
         */
        void getDataAll(Object maps, int requestType);

        /**
         * 获取正确数据 回调
         *
         * @param maps
         * @param requestType
         */
        void getDataCallback(Map<String, Object> maps, int requestType);

        /**
         * statusCode!=0
         *
         * @param requestType
         */
        void getDataCallbackNot(int requestType);

        /**
         * 返回数据为null时调用
         *
         * @param requestType
         */
        void getDataNetFail(int requestType);
    }
}
