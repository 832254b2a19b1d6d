/*
 * View callbacks for a menu choice, given as an int action type plus untyped data, or an error
 * message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface MenuContract extends BaseView, LoadingView {
    void onError(String msg);
    void onMenuSelect(int actionType, Object data);
}
