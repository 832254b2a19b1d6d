/*
 * Static holder of the application context. get returns null until init runs, and init stores the
 * application context rather than the one passed in.
 */
package com.alnora.baselibrary.utils;

import android.content.Context;

/**
 * 全局Context持有者, BaseApplication启动时初始化
 */
public final class AppContext {
    private static Context context;

    public static void init(Context context) {
        AppContext.context = context.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
