/*
 * Loads a drawable and sets its bounds to its intrinsic size, which setCompoundDrawables needs
 * because it draws nothing with empty bounds. A null drawable is returned unchanged.
 */
package com.alnora.baselibrary.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Drawable工具类
 */
public final class DrawableUtils {
    /**
     * 取资源图片并按原始尺寸设置bounds, 可直接用于setCompoundDrawables
     */
    public static Drawable getDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
