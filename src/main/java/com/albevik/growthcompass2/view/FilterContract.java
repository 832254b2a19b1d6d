/*
 * View callbacks for a filter choice, given as an int action type plus untyped data, or an error
 * message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface FilterContract extends BaseView, LoadingView {
    void onFilterSelect(int actionType, Object data);
    void onError(String message);
}
