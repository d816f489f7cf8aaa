/*
 * Asks the user to update the app, downloads the package in a background thread and then opens the
 * system installer. showNoticetDialog builds the dialog from a layout and wires its buttons.
 * Confirm starts download, which shows percentage progress on the confirm button. download posts
 * back to the UI thread either to close the dialog and call install, or to restore the button
 * after a failure. Title, content, layout and the optional cancel must be set before
 * showNoticetDialog, which reads them when it builds the dialog.
 */
package com.sy.mobile.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.tools.R;
import com.sy.mobile.control.MyDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 版本更新：弹出更新对话框，确认后在子线程下载安装包到应用目录，完成后打开安装界面。
 * 对话框布局（默认 confirm_update）需有 TextView title、content、cancel、confirm。
 */
public class UpdateManager {
    private Activity activity;
    /**
     * Only a way to allow cancelling; force in showNoticetDialog still overrides it.
     */
    private boolean isNo;
    private int layoutId = R.layout.confirm_update;
    private String title = "版本更新";
    private String content = "";

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 允许用户选择"暂不更新"（非强制更新时显示取消键）
     */
    public void setIsNo() {
        isNo = true;
    }

    /**
     * 当前安装的版本名，取不到时为 ""
     */
    public String getVersionName() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 对话框布局
     */
    public void setDialogLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setStringTitle(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * @param urlAndName "url" 下载地址，"name" 保存的文件名
     * @param force      强制更新：没有取消键，不能关闭
     */
    public void showNoticetDialog(final Map<String, String> urlAndName, boolean force) {
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        final Dialog dialog = new Dialog(activity, R.style.mDialogB);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.content)).setText(content);
        TextView cancel = view.findViewById(R.id.cancel);
        final TextView confirm = view.findViewById(R.id.confirm);
        // Cancel is possible only when setIsNo was called and force is false. The same value sets
        // whether back or an outside tap can close the dialog, so a forced update stays open.
        boolean canNo = isNo && !force;
        cancel.setVisibility(canNo ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            // Disabled at once so repeated taps cannot start a second download; it is re-enabled
            // only after a failure.
            confirm.setEnabled(false);
            download(urlAndName.get("url"), urlAndName.get("name"), dialog, confirm);
        });
        dialog.setContentView(view);
        dialog.setCancelable(canNo);
        dialog.show();
    }

    private void download(final String url, final String name, final Dialog dialog, final TextView confirm) {
        // Saves the button's original text so a failed download can put it back after the progress
        // text replaced it.
        final CharSequence confirmText = confirm.getText();
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Falls back to the cache dir when external storage is unavailable. An existing file with
        // the same name is overwritten.
        final File file = new File(dir != null ? dir : activity.getCacheDir(), name);
        new Thread(() -> {
            boolean ok = false;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(40000);
                conn.setReadTimeout(40000);
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // getContentLength is -1 when the server gives no length; shown starts at -1.
                    long total = conn.getContentLength(), done = 0, shown = -1;
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            // Integer percent: with total 2,000,000 and done 8,192 it is 0. With
                            // no known length it is -1 throughout.
                            final long percent = total > 0 ? done * 100 / total : -1;
                            // Posts to the UI only when the whole percent changes, so there are at
                            // most about 101 updates, and only one when the length is unknown.
                            if (percent != shown) {
                                shown = percent;
                                activity.runOnUiThread(() -> confirm.setText("下载中 " + percent + "%"));
                            }
                        }
                    }
                    // Reached only after a 200 reply has been fully copied; any other status or an
                    // exception leaves ok false.
                    ok = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into a final local because the lambda cannot capture ok, which is reassigned.
            final boolean success = ok;
            activity.runOnUiThread(() -> {
                if (success) {
                    dialog.dismiss();
                    install(file);
                } else {
                    confirm.setEnabled(true);
                    confirm.setText(confirmText);
                    MyDialog.showTextToast("下载失败", activity);
                }
            });
        }).start();
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 没有 FileProvider，允许把 file:// 地址交给安装器
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        activity.startActivity(intent);
    }
}
