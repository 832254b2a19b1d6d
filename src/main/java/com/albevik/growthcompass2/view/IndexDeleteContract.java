/*
 * Receives an error message or an item action given as an object and its int position.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface IndexDeleteContract extends BaseView, LoadingView {
    void showError(String msg);

    void onItemAction(Object object, int position);
}
