/*
 * Static helpers for colouring or clearing the status and navigation bars of an Activity. On
 * Lollipop and later they use the Window bar-colour and system-UI flags. On KitKat they turn on
 * translucent bars and add plain coloured Views, sized from the platform bar-height dimens, to the
 * top and bottom of the decor view. Below KitKat every method leaves the window unchanged.
 */
package com.alnora.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * 设置布局显示为全屏且状态栏透明
 */
public final class StatusBarUtils {
    /**
     * An alpha of 0 keeps statusColor exactly as given.
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int statusColor, boolean applyNav) {
        setStatusBarColor(activity, statusColor, 0, applyNav);
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int statusColor, int statusAlpha, boolean applyNav) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The window must draw the bar backgrounds, and the translucent flags must be cleared,
            // or setStatusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // A nonzero alpha darkens the colour toward black through blendColorWithAlpha.
            statusColor = (statusAlpha == 0) ? statusColor : blendColorWithAlpha(statusColor, statusAlpha);
            window.setStatusBarColor(statusColor);
            if (applyNav) {
                window.setNavigationBarColor(statusColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusColor = (statusAlpha == 0) ? statusColor : blendColorWithAlpha(statusColor, statusAlpha);
            final ViewGroup contentView = (ViewGroup) window.getDecorView();
            // Each call adds another View, so repeated calls stack coloured views on the decor
            // view.
            contentView.addView(createStatusBarView(activity, statusColor));
            if (hasNavigationBar(activity) && applyNav) {
                contentView.addView(createNavigationBarView(activity, statusColor));
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            // Makes the content children pad themselves for the system bars so they sit below the
            // added status view.
            setChildrenFitsSystemWindows(activity, true);
        }
    }

    private static void setChildrenFitsSystemWindows(Activity activity,
                                                     boolean fitsSystemWindows) {
        // Only direct children of the content root that are ViewGroups are changed.
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);

        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                child.setFitsSystemWindows(fitsSystemWindows);
                ((ViewGroup) child).setClipToPadding(fitsSystemWindows);
            }
        }
    }

    @ColorInt
    private static int blendColorWithAlpha(@ColorInt int color, int alpha) {
        // Worked example: r = g = b = 128 with alpha 51 gives 1 - 51/255 = 0.8, so 128 * 0.8 + 0.5
        // = 102.9, truncated to 102. The input alpha is dropped and the result is always opaque,
        // so alpha 255 yields black.
        float alphaPercent = 1 - alpha / 255f;
        int r = (int) (((color >> 16) & 0xff) * alphaPercent + 0.5);
        int g = (int) (((color >> 8) & 0xff) * alphaPercent + 0.5);
        int b = (int) ((color & 0xff) * alphaPercent + 0.5);
        int a = 0xff;
        return a << 24 | r << 16 | g << 8 | b;
    }

    /**
     * Colour 0 with alpha 0 makes both bars fully transparent.
     */
    public static void setTranslucent(Activity activity) {
        setTranslucent(activity, 0, 0);
    }

    public static void setTranslucent(Activity activity, int statusBarColor, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // These layout flags let content draw underneath both bars.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Alpha 0 gives colour 0 whatever statusBarColor is; otherwise only the RGB is kept,
            // e.g. alpha 128 on 0xFF112233 gives 0x80112233.
            int realAlpha = (alpha == 0) ? 0 : Color.argb(alpha, Color.red(statusBarColor), Color.green(statusBarColor), Color.blue(statusBarColor));
            window.setNavigationBarColor(realAlpha);
            window.setStatusBarColor(realAlpha);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            int realAlpha = (alpha == 0) ? 0 : Color.argb(alpha, Color.red(statusBarColor), Color.green(statusBarColor), Color.blue(statusBarColor));
            View statusBarView = createStatusBarView(activity, realAlpha);
            decorView.addView(statusBarView);
            // Unlike setStatusBarColor there is no applyNav switch; the navigation view is added
            // whenever a bar is detected.
            if (hasNavigationBar(activity)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                View navigationBarView = createNavigationBarView(activity, realAlpha);
                decorView.addView(navigationBarView);
            }
        }
    }

    private static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // Below JELLY_BEAN_MR1 the real metrics stay zero, so both differences are at most 0 and
        // the method returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(realDisplayMetrics);
        }
        int fullScreenHeight = realDisplayMetrics.heightPixels;
        int fullScreenWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int physicHeight = displayMetrics.heightPixels;
        // Worked example: real 1080x1920 against usable 1080x1794 leaves 126 px, so the result is
        // true. The width test covers a navigation bar drawn at the side.
        return fullScreenWidth - displayMetrics.widthPixels > 0 || fullScreenHeight - physicHeight > 0;
    }


    private static View createStatusBarView(Context context, @ColorInt int color) {
        View statusBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(context));

        params.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }

    private static View createNavigationBarView(Context context, @ColorInt int color) {
        View navigationBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getNavigationBarHeight(context));
        params.gravity = Gravity.BOTTOM;
        navigationBarView.setLayoutParams(params);
        navigationBarView.setBackgroundColor(color);
        return navigationBarView;
    }

    public static int getNavigationBarHeight(Context context) {
        // Looks up the platform "navigation_bar_height" dimen by name and returns its pixel size.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(id);
    }


    public static boolean isNavigationBarShown(Context context) {
        boolean isNavigationBarShown = false;
        Resources resources = context.getResources();

        // Starts from the platform config value, then lets the "qemu.hw.mainkeys" system property
        // override it: "1" hides the bar and "0" shows it.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            isNavigationBarShown = resources.getBoolean(id);
        }
        try {
            // SystemProperties is reached through reflection; any failure is swallowed and keeps
            // the config value.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                isNavigationBarShown = false;
            } else if ("0".equals(navBarOverride)) {
                isNavigationBarShown = true;
            }
        } catch (Exception e) {
        }

        return isNavigationBarShown;
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        // Returns 0 when the platform dimen cannot be found.
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 设置状态栏为透明状态
     *
     * @param activity
     */
    public static void setTransparentStatusBar(@NonNull Activity activity) {
        // Makes both bars translucent without setting any colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

}
