/*
 * View callbacks for an item click, giving the item and its position, or an error message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface ScoreView extends BaseView, LoadingView {
    void onItemClick(Object bean, int position);

    void onError(String msg);
}
