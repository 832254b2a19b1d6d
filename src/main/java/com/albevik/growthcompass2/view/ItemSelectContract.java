/*
 * Namespace for ItemSelectView, which receives an untyped result object or an error message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class ItemSelectContract {
    public interface ItemSelectView extends BaseView, LoadingView {
        void showResult(Object object);

        void showError(String msg);
    }
}
