/*
 * Receives an untyped result object or an error message; extends BaseView and LoadingView.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface ItemFormContract extends BaseView, LoadingView {
    void showResult(Object object);

    void showError(String msg);
}
