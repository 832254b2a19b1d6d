/*
 * View callbacks for a tree choice, given as an int action type plus untyped data, or an error
 * message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface TreeContract extends BaseView, LoadingView {
    void onError(String msg);
    void onTreeSelect(int actionType, Object data);
}
