/*
 * View callbacks for a long click on an item, giving the item and its position, or an error text.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface ReportItemView extends BaseView, LoadingView {
    void onItemLongClick(Object bean, int position);
    void onError(String msg);
}
