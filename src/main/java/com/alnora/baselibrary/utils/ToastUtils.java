/*
 * Shows toasts from any thread: it calls Toast directly when already on the main looper and
 * otherwise posts the same call to a main-looper Handler. It uses the application context from
 * AppContext, so no Activity is needed.
 */
package com.alnora.baselibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast工具类, 任意线程调用, 在主线程显示
 */
public final class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void show(CharSequence text) {
        showShort(text);
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.get(), text, duration).show();
        } else {
            // The post runs later, so a toast from a background thread appears only after the
            // current main-thread work finishes.
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppContext.get(), text, duration).show();
                }
            });
        }
    }
}
