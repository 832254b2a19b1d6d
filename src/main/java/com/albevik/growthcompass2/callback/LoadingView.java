/*
 * View contract with a pair of calls to show and hide loading.
 */
package com.albevik.growthcompass2.callback;

public interface LoadingView {

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 隐藏加载中
     */
    void hideLoading();
}
