/*
 * Supplies the base library with its server addresses, crash-log folder and startup hooks, and
 * starts the third-party modules the app needs. getBaseUrl prefers an address saved in the "url"
 * preferences and otherwise uses a fixed default. getDevBaseUrl takes the file web path from the
 * newest stored UserBean, which relies on LitePal, and LitePal is initialised in onPreInit.
 * onPreInit sets up the album picker, LitePal, push and video recording in that order.
 * attachBaseContext installs MultiDex before any other code runs.
 */
package com.albevik.growthcompass2.application;

import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import okhttp3.Interceptor;

import cn.jpush.android.api.JPushInterface;

import com.alnora.baselibrary.app.BaseApplication;
import com.alnora.baselibrary.utils.SPUtils;
import com.alnora.baselibrary.utils.StorageUtils;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.utils.GlideImageLoader;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.io.File;
import java.util.Locale;

import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

/**
 * 自定义
 * 管理初始化配置,Base
 *
 */

public class MyApplication extends BaseApplication {
    @Override
    protected String getBaseUrl() {
        // A saved address always wins; a missing or empty value falls back to the default below.
        String url = SPUtils.getInstance("url").getString("baseUrl");
        if(TextUtils.isEmpty(url)){
            url = "http://203.0.113.10:9001/";
        }
        return url;
    }

    @Override
    protected String getDevBaseUrl() {
        // findLast returns the newest stored UserBean row, or null when no user has been stored
        // yet, which selects the fixed default.
        UserBean lastBean = DataSupport.findLast(UserBean.class);
        if(null == lastBean){
            return "http://203.0.113.10:9002/";
        }else {
            return lastBean.getWebFilePath();
        }
    }

    @Override
    protected String getLogTag() {
        // The crash folder is the storage path, then the package name, then the separator, then
        // "crach".
        return StorageUtils.getStoragePath()+ getPackageName()+ File.separator+"crach";
    }

    @Override
    protected void onPreInit() {
        //图片选择初始化
        Album.initialize(AlbumConfig.newBuilder(this).
                setAlbumLoader(new GlideImageLoader()).
                setLocale(Locale.CHINA).
                build());
        // LitePal must be initialised before any DataSupport query, such as the one in
        // getDevBaseUrl.
        LitePal.initialize(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        initModules();
    }
    @Override
    protected Interceptor createApiConfig() {
        return null;
    }
    public void initModules() {
        //视频初始化
        File path = Environment.getExternalStoragePublicDirectory("Android/data/");//跟目录下的一个随便文件夹，可以存放拍摄的小视频的
        // On ZTE devices, an existing Android/data folder gives <path>/<package>/Media/. Otherwise
        // "/sdcard/" is swapped for "/sdcard-ext/" and no Media folder is added, so
        // "/sdcard/Android/data" becomes "/sdcard-ext/Android/data/<package>/".
        if (DeviceUtils.isZte()){//中兴手机的视频缓存路径单独处理
            if (path.exists()){
                JianXiCamera.setVideoCachePath(path + "/" + getPackageName() + "/Media/");
            }else {
                JianXiCamera.setVideoCachePath(path.getPath().replace("/sdcard/", "/sdcard-ext/") + "/" + getPackageName() + "/");
            }
        }else {
            JianXiCamera.setVideoCachePath(path+ "/" +getPackageName() + "/Media/");
        }
        // The cache path is set above, before the camera is initialised.
        JianXiCamera.initialize(false,null);
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context is attached, so classes in secondary
        // dex files can load before onCreate.
        MultiDex.install(this);
    }
}
