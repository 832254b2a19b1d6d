/*
 * Namespace for ItemEditView, which has three callbacks: an untyped result, an error message, and
 * an object with its position.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class ItemEditContract {

    public interface ItemEditView extends BaseView, LoadingView {
        void showResult(Object object);

        void showError(String msg);

        void onItemAction(Object object, int position);
    }
}
