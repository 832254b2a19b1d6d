/*
 * Holds ItemLoadView, which receives an untyped result object or an error message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class ItemLoadContract {

    public interface ItemLoadView extends BaseView, LoadingView {
        void showResult(Object object);

        void showError(String msg);
    }
}
