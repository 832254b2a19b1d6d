/*
 * Adds pull-up loading on top of SwipeRefresh. Touch dispatch watches for an upward drag past the
 * touch slop while the content can scroll no further down, then sets the loading flag and calls
 * the listener once. The flag drives a CircularProgressDrawable drawn at the bottom centre over
 * the children, and it stays set until the caller clears it with setPullUpRefreshing(false).
 * Pull-down state still comes from the support class through isRefreshing.
 */
package com.alnora.baselibrary.widget.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 下拉刷新 + 上拉加载：Mode.BOTH时，内容已滑到底(或不能滑动)还继续向上拖，就回调OnPullUpRefreshListener，
 * 底部显示转圈，直到setPullUpRefreshing(false)。
 */
public class SwipeRefreshLayout extends SwipeRefresh {

    /** 上拉加载回调；onPullUpRefresh、onRefresh、onPullUp是同一个回调的几个名字，实现其中一个即可 */
    public interface OnPullUpRefreshListener {
        /**
         * Default chain: onPullUpRefresh calls onRefresh, which calls onPullUp, which does
         * nothing, so overriding any one link lets dispatchTouchEvent's call reach it.
         */
        default void onPullUpRefresh() {
            onRefresh();
        }

        default void onRefresh() {
            onPullUp();
        }

        default void onPullUp() {
        }
    }

    private OnPullUpRefreshListener pullUpListener;
    private boolean pullUpRefreshing;
    private float downY;
    private final int touchSlop;
    private final CircularProgressDrawable progress;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        progress = new CircularProgressDrawable(context);
        progress.setStyle(CircularProgressDrawable.DEFAULT);
        // The callback, together with verifyDrawable, lets the drawable's animation invalidate
        // this view, so the spinner keeps redrawing while it is started.
        progress.setCallback(this);
    }

    public void setOnPullUpRefreshListener(OnPullUpRefreshListener listener) {
        pullUpListener = listener;
    }

    public void setPullUpRefreshing(boolean refreshing) {
        pullUpRefreshing = refreshing;
        if (refreshing) {
            progress.start();
        } else {
            progress.stop();
        }
        // Redraws so that dispatchDraw adds or removes the spinner.
        invalidate();
    }

    public boolean isPullUpRefreshing() {
        return pullUpRefreshing;
    }

    /** 正在下拉刷新或上拉加载 */
    public boolean isRefreshingOrLoading() {
        return isRefreshing() || pullUpRefreshing;
    }

    public boolean isInRefresh() {
        return isRefreshingOrLoading();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with touchSlop 24 px, a finger down at y 800 and moved to 770 gives 30
                // > 24, so loading starts if the content is at its bottom; the
                // isRefreshingOrLoading check stops later MOVE events of the same drag from firing
                // again.
                if (getMode() == Mode.BOTH && pullUpListener != null && !isRefreshingOrLoading()
                        && downY - ev.getY() > touchSlop && !canContentScrollDown()) {
                    setPullUpRefreshing(true);
                    pullUpListener.onPullUpRefresh();
                }
                break;
        }
        // The event always continues to the parent class, so pull-down and content scrolling work
        // as usual.
        return super.dispatchTouchEvent(ev);
    }

    private boolean canContentScrollDown() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // 跳过下拉时的圆圈(ImageView)，内容是另一个子view
            if (!(child instanceof android.widget.ImageView) && child.canScrollVertically(1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pullUpRefreshing) {
            // Example: density 3 gives a 120 px spinner, and on a 1080 px wide view it spans x 480
            // to 600 along the bottom edge; drawing after super puts it over the children.
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            int left = (getWidth() - size) / 2;
            progress.setBounds(left, getHeight() - size, left + size, getHeight());
            progress.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return who == progress || super.verifyDrawable(who);
    }
}
