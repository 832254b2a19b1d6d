/*
 * Interface for receiving an error message or an action result given as an object and an int
 * position.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface ActiveSaveContract extends BaseView, LoadingView {

    void showError(String msg);

    void onItemAction(Object object, int position);
}
