/*
 * Builds a PopupWindow through a Builder and, while it is shown, dims the host Activity's window
 * by setting its alpha. The Builder collects size, focus, touch and animation options, and create
 * copies them onto a new window. The show overrides apply the stored alpha after the framework has
 * shown the popup, and dismiss always resets the alpha to 1. Nothing is dimmed unless the alpha is
 * below 1 and the context is an Activity.
 */
package com.alnora.baselibrary.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow，显示时按backgroundAlpha调暗所在Activity，关闭时恢复
 */
public class CommonPopupWindow extends PopupWindow {

    private final Context context;
    /**
     * Set by Builder.create after construction; the value 1 means the window alpha is never
     * touched.
     */
    private float backgroundAlpha = 1.0f;

    /**
     * Private, so the only way to get an instance is Builder.create.
     */
    private CommonPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(backgroundAlpha);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setWindowAlpha(backgroundAlpha);
    }

    /** 点外部、返回键关闭也走这里 */
    @Override
    public void dismiss() {
        // The reset runs after super.dismiss; because setWindowAlpha checks backgroundAlpha rather
        // than its argument, a popup built with alpha 1 leaves the window alone here too.
        super.dismiss();
        setWindowAlpha(1.0f);
    }

    private void setWindowAlpha(float alpha) {
        // Example: with backgroundAlpha 0.5 in an Activity, showing sets the window alpha to 0.5
        // and dismiss sets it back to 1; with a non-Activity context both calls do nothing.
        if (backgroundAlpha < 1.0f && context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float backgroundAlpha = 1.0f;
        private boolean focusable = true;
        private boolean outsideTouchable = true;
        /**
         * -1 is the sentinel for keeping PopupWindow's default animation.
         */
        private int animationStyle = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /** 像素或ViewGroup.LayoutParams.MATCH_PARENT/WRAP_CONTENT */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /** 屏幕宽度的比例；小于0时按MATCH_PARENT/WRAP_CONTENT等常量，0为WRAP_CONTENT */
        public Builder setWidth(float ratio) {
            // The screen size is read when this is called. Mind the overloads: setWidth(1) means
            // one pixel, while setWidth(1f) means the full screen width.
            return setWidth(sizeOf(ratio, context.getResources().getDisplayMetrics().widthPixels));
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /** 屏幕高度的比例，规则同setWidth(float) */
        public Builder setHeight(float ratio) {
            return setHeight(sizeOf(ratio, context.getResources().getDisplayMetrics().heightPixels));
        }

        /**
         * Example: ratio 0.8 on a 1080 px screen gives 864; ratio -1f gives -1, the MATCH_PARENT
         * value; ratio 0 gives WRAP_CONTENT.
         */
        private static int sizeOf(float ratio, int screenSize) {
            if (ratio > 0) {
                return (int) (screenSize * ratio);
            }
            return ratio < 0 ? (int) ratio : ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        /** 显示时Activity窗口的透明度，1为不调暗 */
        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow popupWindow = new CommonPopupWindow(context);
            popupWindow.backgroundAlpha = backgroundAlpha;
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            popupWindow.setFocusable(focusable);
            popupWindow.setOutsideTouchable(outsideTouchable);
            // 有背景，点外部才能关闭
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            return popupWindow;
        }
    }
}
