/*
 * A TextView used as a badge that places itself in the top-end corner of a FrameLayout. The
 * constructor presets FrameLayout params with that gravity, and setBadgeMargin adjusts them in dp.
 * setTargetView puts the badge next to a target, wrapping the target in a new FrameLayout when its
 * parent is some other ViewGroup.
 */
package com.alnora.baselibrary.widget.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnora.baselibrary.utils.DensityUtils;

/**
 * 角标：盖在目标控件的右上角
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * 圆角背景
     *
     * @param radiusDp 圆角(dp)
     * @param color    颜色
     */
    public void setBackground(int radiusDp, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // radiusDp goes through DensityUtils.dp2px, so the same value gives the same visual size
        // at any density.
        drawable.setCornerRadius(DensityUtils.dp2px(radiusDp));
        drawable.setColor(color);
        setBackground(drawable);
    }

    /** 外边距(dp) */
    public void setBadgeMargin(int leftDp, int topDp, int rightDp, int bottomDp) {
        // The cast holds because the constructor set FrameLayout params and adding the badge to a
        // FrameLayout keeps them.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(DensityUtils.dp2px(leftDp), DensityUtils.dp2px(topDp),
                DensityUtils.dp2px(rightDp), DensityUtils.dp2px(bottomDp));
        setLayoutParams(params);
    }

    public void showBadge(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 把角标放到target上：target的父布局是FrameLayout就直接加进去，否则用一个FrameLayout在原位置包住target
     */
    public void setTargetView(View target) {
        // Detaching first lets repeated calls move the badge; adding a view that still has a
        // parent would throw.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // target must already be attached to a ViewGroup.
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        // The wrapper takes the target's index and layout params, so siblings see no change; the
        // target fills the wrapper and the badge, added second, sits over it.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
        parent.addView(container, index, params);
    }
}
