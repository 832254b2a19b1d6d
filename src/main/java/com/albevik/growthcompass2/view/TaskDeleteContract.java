/*
 * Receives an object with its position or an error message; the @Override marks on the loading
 * methods show that a supertype already declares them.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface TaskDeleteContract extends BaseView, LoadingView {

    void onItemAction(Object object, int position);

    void showError(String msg);
    @Override
    void showLoading();
    @Override
    void hideLoading();
}
