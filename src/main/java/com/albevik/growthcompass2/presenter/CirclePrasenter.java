/*
 * Drives a SwipeContract.SwipeView without any repository: loadTrend shows loading, calls
 * onSwipeRight and then onSwipeLeft, and hides loading, all synchronously.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.view.SwipeContract;

public class CirclePrasenter extends BasePresenter<SwipeContract.SwipeView> {
    public void loadTrend() {
        if (mView != null) {
            mView.showLoading();
        }
        mView.onSwipeRight();

        mView.onSwipeLeft();
        if (mView != null) {
            mView.hideLoading();
        }
    }
}
