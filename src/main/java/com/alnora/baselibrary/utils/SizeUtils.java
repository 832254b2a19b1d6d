package com.alnora.baselibrary.utils;

/**
 * 尺寸转换
 */
public final class SizeUtils {
    public static int dp2px(float dp) {
        float density = AppContext.get().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
