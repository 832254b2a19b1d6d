/*
 * Namespace for ItemChangeView, which reports an error message or a successful request's object
 * with its position.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class ElectiveItemContract {
    public interface ItemChangeView extends BaseView, LoadingView {
        void showError(String msg);

        void onRequestSuccess(Object object, int position);
    }
}
