/*
 * Receives an int-tagged result object, or an error through onError rather than showError.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface ItemActionView extends BaseView, LoadingView {
    void showItemResult(int type,Object object);

    void onError(String msg);
}
