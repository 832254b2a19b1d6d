/*
 * Base Application that sets up shared services when the process starts and keeps a static list of
 * live activities. onCreate runs the subclass's onPreInit hook before the static context is
 * stored, then sets up context utilities, logging and finally the network client, which reads the
 * subclass's interceptor and URLs. Activities add and remove themselves through the static
 * methods, and the finish methods close them either by exact class or all at once.
 */
package com.alnora.baselibrary.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import okhttp3.Interceptor;

import com.alnora.baselibrary.network.RetrofitManager;
import com.alnora.baselibrary.utils.AppContext;
import com.alnora.baselibrary.utils.CollectionUtils;
import com.alnora.baselibrary.utils.LogConfig;
import com.alnora.baselibrary.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Application基类
 */
public abstract class BaseApplication extends Application {
    /**
     * Static list shared by all activities; addActivity ignores null and entries already present,
     * so each activity appears at most once.
     */
    private static List<Activity> activities = new ArrayList<>();
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        onPreInit();
        // Stored after onPreInit, so getAppContext still returns null while that hook runs.
        appContext = getApplicationContext();
        initModules();
        initConfig();
        initLogger();
        // Runs last, so the subclass's API config, base URL and dev base URL are read after the
        // context and logger are set up.
        RetrofitManager.init(createApiConfig(), appContext, getBaseUrl(), getDevBaseUrl());
    }

    private void initModules() {
        AppContext.init(getApplicationContext());
    }

    private void initConfig() {
        new LogConfig.Builder()
                .setLogEnabled(true)
                .setThreadInfo(true)
                .setPrinter(null)
                .setStackTrace(true)
                .setBorder(true)
                .setTag("")
                .setVerbose(true)
                .setMethodCount(2)
                .setMethodOffset(2);
    }

    private void initLogger() {
        LogUtils.init(getLogTag());
    }

    protected abstract void onPreInit();

    protected abstract Interceptor createApiConfig();

    protected abstract String getBaseUrl();

    protected abstract String getDevBaseUrl();

    protected abstract String getLogTag();

    public static Context getAppContext() {
        return appContext;
    }

    public static void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    public static void finishActivitiesOf(Class<?> cls) {
        Iterator<Activity> iter = activities.iterator();
        while (iter.hasNext()) {
            Activity activity = iter.next();
            // Compares exact classes, so subclasses of cls are not finished; removing through the
            // iterator avoids a ConcurrentModificationException while the list is being walked.
            if (cls.equals(activity.getClass())) {
                iter.remove();
                activity.finish();
            }
        }
    }

    public static void finishAllActivities() {
        // Each pass removes the head before finishing it, so the loop ends even for activities
        // that are already finishing, and their later removeActivity call finds nothing.
        while (CollectionUtils.isNotEmpty(activities)) {
            Activity activity = activities.get(0);
            activities.remove(activity);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
