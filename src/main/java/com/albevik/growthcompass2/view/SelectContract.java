/*
 * View callbacks for a selection, given as an int action type plus untyped data, or an error
 * message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface SelectContract extends BaseView, LoadingView {
    void onSelect(int actionType, Object data);
    void onError(String message);
}
