/*
 * View callbacks for a sort choice, passing the data first and then an int action type, or an
 * error message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface SortContract extends BaseView, LoadingView {
    void onSortItemClick(Object data, int actionType);
    void onError(String msg);

    /**
     * Redeclared from a supertype; this adds no new obligation.
     */
    @Override
    void showLoading();
    @Override
    void hideLoading();
}
