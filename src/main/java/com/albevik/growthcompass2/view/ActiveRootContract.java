/*
 * Receives a typed ActiveRoot through its own callback, plus a separate untyped result and an
 * error message; inherits BaseView and LoadingView.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.response.ActiveRoot;
import com.albevik.growthcompass2.callback.LoadingView;

public interface ActiveRootContract extends BaseView, LoadingView {

    void showActiveRoot(ActiveRoot active);

    void showResult(Object object);

    void showError(String msg);
}
