/*
 * View callbacks for a click on a rank item, giving the item and its position, or an error
 * message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface RankContract extends BaseView, LoadingView {
    void onError(String msg);
    void onRankItemClick(Object item, int position);
}
