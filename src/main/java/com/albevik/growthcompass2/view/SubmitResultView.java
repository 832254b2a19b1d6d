/*
 * Receives an object with its int position, or an error message, over BaseView and LoadingView.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface SubmitResultView extends BaseView, LoadingView {
    void onItemAction(Object object, int position);

    void showError(String msg);
}
