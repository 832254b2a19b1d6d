/*
 * Receives an error message or untyped data tagged with an int type, over BaseView and
 * LoadingView.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface ElectiveStatusView extends BaseView, LoadingView {
    void showError(String msg);

    void showItemResult(int type, Object data);
}
