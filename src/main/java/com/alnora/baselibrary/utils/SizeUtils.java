/*
 * A one-line pass-through with no logic of its own, so the result is always whatever
 * DensityUtils.dp2px returns.
 */
package com.alnora.baselibrary.utils;

/**
 * 尺寸转换，同DensityUtils.dp2px
 */
public final class SizeUtils {
    public static int dp2px(float dp) {
        return DensityUtils.dp2px(dp);
    }
}
