/*
 * Receives untyped data tagged with an int type, or an error message, over BaseView and
 * LoadingView.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface IndexSyncContract extends BaseView, LoadingView {
    void showItemResult(int type,Object data);
    void showError(String msg);

}
