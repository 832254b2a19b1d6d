/*
 * Menu click listener that rejects clicks within 1000 ms of the last accepted one, showing a toast
 * and consuming them; accepted clicks return false so normal menu handling continues.
 */
package com.alnora.baselibrary.listener;

import android.view.MenuItem;

import com.alnora.baselibrary.utils.ToastUtils;

/**
 * 防抖动的点击监听
 */
public class DebounceClickListener implements MenuItem.OnMenuItemClickListener {
    long lastClickTime;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (Math.abs(lastClickTime - System.currentTimeMillis()) < 1000) {
            ToastUtils.showShort("请勿重复点击!");
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }
}
