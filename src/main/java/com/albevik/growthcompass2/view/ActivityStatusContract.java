/*
 * Interface pairing an untyped result callback with an error-message callback, extending BaseView
 * and LoadingView.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface ActivityStatusContract extends BaseView, LoadingView {
    void showResult(Object object);

    void showError(String msg);
}
