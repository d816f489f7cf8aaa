/*
 * Uploads files and text fields as one multipart/form-data POST on a new thread and hands the
 * parsed JSON reply back on the main thread. upload shows the optional dialog, post builds the
 * request body and reads the reply, and JsonAnalytical.parseMap turns the text into a Map. Any
 * failure (non-200 status, I/O error, bad JSON) ends as a null result. Listeners are set through
 * setters and are read only when the callback runs.
 */
package com.sy.mobile.picture;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.sy.moblie.json.JsonAnalytical;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件上传：在子线程以 multipart/form-data POST 文件（表单名为 map 的键）和参数，
 * 返回的 JSON 经 JsonAnalytical.parseMap 解析后在主线程回调（失败为 null）
 */
public class UploadAndDownload {
    /**
     * Fixed part separator; a form value or file containing this exact text would break the part
     * boundaries.
     */
    private static final String BOUNDARY = "----UploadAndDownloadBoundary";
    private String uploadUrl;
    private OnReturn onReturn;
    private OnReturnNo onReturnNo;

    public UploadAndDownload(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setOnReturn(OnReturn onReturn) {
        this.onReturn = onReturn;
    }

    public void setOnReturnNo(OnReturnNo onReturnNo) {
        this.onReturnNo = onReturnNo;
    }

    public void upload(String key, Dialog dialog, HashMap<String, File> files, Map<String, String> params) {
        // Delegates with no = 0.
        upload(key, dialog, files, params, 0);
    }

    /**
     * @param key    请求标识（未使用，可为 null）
     * @param dialog 上传期间显示的 Dialog，可为 null
     * @param no     原样交给 OnReturnNo
     */
    public void upload(String key, final Dialog dialog, final HashMap<String, File> files,
                       final Map<String, String> params, final int no) {
        // Shows the dialog only if it is not already up, so a dialog the caller showed is not
        // shown twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        // Bound to the main looper, so the callbacks and dialog.dismiss run on the UI thread
        // whichever thread called upload.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // post returns null on any failure, and parseMap returns null for null or non-object
            // text, so result is either a Map or null.
            final Object result = new JsonAnalytical().parseMap(post(files, params));
            handler.post(() -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // When both listeners are set, both get the same result: onReturn first, then
                // onReturnNo.
                if (onReturn != null) {
                    onReturn.onReturn(result);
                }
                if (onReturnNo != null) {
                    onReturnNo.onReturnNo(result, no);
                }
            });
        }).start();
    }

    /**
     * 返回服务器原文，失败返回 null
     */
    private String post(HashMap<String, File> files, Map<String, String> params) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(uploadUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(40000);
            conn.setReadTimeout(40000);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            OutputStream out = conn.getOutputStream();
            // Text fields are written before any file parts; a null params map just skips them.
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
                }
            }
            // files must not be null: a null map throws here, which the catch turns into a null
            // result.
            for (Map.Entry<String, File> entry : files.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"; filename=\"" + entry.getValue().getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                try (InputStream in = new FileInputStream(entry.getValue())) {
                    copy(in, out);
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            // The closing boundary carries a trailing "--", marking the end of the body.
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.close();
            // Any status other than 200 yields null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                copy(in, body);
            }
            // The reply is decoded as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    public interface OnReturn {
        void onReturn(Object result);
    }

    public interface OnReturnNo {
        void onReturnNo(Object result, int no);
    }
}
