/*
 * Implementers get an untyped result object or an error text, on top of BaseView and LoadingView.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface ActiveLoadContract extends BaseView, LoadingView {

    void showResult(Object object);

    void showError(String msg);
}
