/*
 * View callbacks for a click on a check item, giving the item and its position, or an error
 * message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface CheckContract extends BaseView, LoadingView {
    void onCheckItemClick(Object bean, int position);
    void onError(String msg);
}
