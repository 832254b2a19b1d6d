/*
 * Its showItemResult is a generic method, so each call chooses T; errors arrive as a message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface IndexSaveContract extends BaseView, LoadingView {
    void showError(String msg);

    <T> void showItemResult(int type,T data);
}
