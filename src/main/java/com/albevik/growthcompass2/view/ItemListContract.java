/*
 * Gets errors through onError and untyped data tagged with an int type through showItemResult.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface ItemListContract extends BaseView, LoadingView {
    void onError(String msg);
    void showItemResult(int type, Object data);
}
