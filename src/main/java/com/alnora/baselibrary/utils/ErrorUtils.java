/*
 * Always logs the error, even when it is null or empty, but shows a toast only for non-empty text.
 */
package com.alnora.baselibrary.utils;

import android.text.TextUtils;

/**
 * 错误处理: 记录日志并提示
 */
public final class ErrorUtils {
    public static void handle(String error) {
        LogUtils.e(error);
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showShort(error);
        }
    }
}
