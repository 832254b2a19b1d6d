/*
 * Namespace class for ActiveEditView: implementers handle an error message and an item action
 * carrying an object and its position.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class ActiveEditContract {

    public interface ActiveEditView extends BaseView, LoadingView {
        void showError(String msg);

        void onItemAction(Object object, int position);
    }
}
