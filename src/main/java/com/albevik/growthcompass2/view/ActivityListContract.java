/*
 * Gives implementers an untyped result callback and an error callback over BaseView and
 * LoadingView.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface ActivityListContract extends BaseView, LoadingView {
    void showResult(Object object);

    void showError(String msg);
}
