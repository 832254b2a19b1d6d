/*
 * Returns the current display width in pixels, read from the application context's resources on
 * every call rather than cached.
 */
package com.alnora.baselibrary.utils;

/**
 * 屏幕信息
 */
public final class ScreenUtils {
    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth() {
        return AppContext.get().getResources().getDisplayMetrics().widthPixels;
    }
}
