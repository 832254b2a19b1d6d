/*
 * Holds IndexSubmitView, which takes an error message or an object with its int position.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class IndexSubmitContract {

    public interface IndexSubmitView extends BaseView, LoadingView {
        void showError(String msg);

        void  onItemAction(Object object, int position);
    }
}
