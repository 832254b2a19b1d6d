package com.albevik.growthcompass2.callback;

/**
 * 页面状态监听接口
 */

public interface PageListener {
    /**
     * 页面状态切换
     * @param currentPage
     */
    void onPageSelected(int currentPage);
}
