/*
 * Touch listener that swallows release events within one second of the last accepted one. A single
 * instance's timestamp is shared by every view it registers.
 */
package com.alnora.baselibrary.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * 防重复点击: 注册的View在上次有效点击后1000ms内的抬起事件被吞掉, 不再触发点击
 */
public class ClickHelper implements View.OnTouchListener {
    private static final long INTERVAL = 1000;
    private long lastClickTime;

    public void register(View view) {
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        long now = System.currentTimeMillis();
        // abs also blocks releases when the clock went backwards. For example, after a release
        // accepted at 0 ms, one at 600 ms is consumed and unpressed, while one at 1000 ms passes.
        if (Math.abs(now - lastClickTime) < INTERVAL) {
            v.setPressed(false);
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
