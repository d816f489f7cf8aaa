/*
 * Plain data holder for one NavigationView slide: an image address, a clickable flag, and the
 * Intent to start.
 */
package com.lin.mobile.entity;

import android.content.Intent;

/**
 * 轮播图（NavigationView）的一项：图片地址，是否可点击，点击时启动的 Intent
 */
public class Navig {
    private String imageurl;
    /**
     * NavigationView starts the Intent only when this flag is true and the Intent is not null.
     */
    private boolean isIntent;
    private Intent intent;

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public boolean isIntent() {
        return isIntent;
    }

    /**
     * 是否可点击
     */
    public void setIntent(boolean isIntent) {
        this.isIntent = isIntent;
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * Overloads setIntent(boolean); setIntent(null) resolves here, because null cannot be a
     * boolean.
     */
    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
