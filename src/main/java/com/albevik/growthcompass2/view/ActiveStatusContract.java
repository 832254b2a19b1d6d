/*
 * Namespace for ActiveStatusView; its error callback is named onError, not showError, so
 * implementers must match that name.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class ActiveStatusContract {

    public interface ActiveStatusView extends BaseView, LoadingView {
        void onError(String msg);

        void onItemAction(Object object, int position);
    }
}
