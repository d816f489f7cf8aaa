/*
 * Runs once when the process starts: it sets up the global image loader with memory and disk
 * caching, then registers with the push service. ImageLoader must be initialised before any
 * displayImage call, such as those in ImagePagerActivity.
 */
package com.velrizo.foodsafetyshunde.data;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;

/**
 * 应用入口: 初始化图片加载和推送
 */
public class FoodSafetyApplication extends Application {
    /**
     * 推送注册得到的设备标识, 登录时发给服务器
     */
    public static String device_token = "";

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options).build());
        // device_token stays "" until the registration callback delivers a token, so code reading
        // it early sees "".
        PushAgent.getInstance(this).register(deviceToken -> device_token = deviceToken);
    }
}
