/*
 * Receives an error message or an object with its int position; extends BaseView and LoadingView.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface CountActionView extends BaseView, LoadingView {
    void showError(String msg);

    void onItemAction(Object object, int position);
}
