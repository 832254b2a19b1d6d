/*
 * View callbacks for a click on a search result, giving the item and its position, or an error
 * message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface SearchContract extends BaseView, LoadingView {
    void onError(String msg);
    void onSearchItemClick(Object item, int position);
}
