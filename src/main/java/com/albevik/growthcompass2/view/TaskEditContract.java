/*
 * Takes untyped data tagged with an int type, or an error; showLoading and hideLoading repeat
 * declarations from a supertype, as @Override confirms.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface TaskEditContract extends BaseView, LoadingView {
    void showItemResult(int type, Object data);

    void showError(String msg);
    @Override
    void showLoading();
    @Override
    void hideLoading();
}
