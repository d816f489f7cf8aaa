/*
 * Shows a titled screen whose tvVer text view displays the app's version name, read from the
 * package manager when init runs. init writes to tvVer, so setView must have bound it first.
 */
package com.velrizo.foodsafetyshunde;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

public class About extends MyBaseActivity {

    @Bind(R.id.tv_ver)
    TextView tvVer;

    @Override
    protected void setView() {
        setContentViewBase(R.layout.about);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setTitle("关于");

        tvVer.setText(getAppVersionName(this));
    }


    /**
     * [获取应用程序版本名称信息]
     *
     * @param context
     * @return 当前应用的版本名称
     */
    public static String getAppVersionName(Context context) {
        // Starts empty so that any failed lookup falls through to return an empty string.
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            // A null or blank version name is turned into an empty string, so callers never
            // receive null.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception exception) {
            // The error is only logged; the caller still receives the empty default.
            Log.e("VersionInfo", "Exception", exception);
        }
        return versionName;
    }

}
