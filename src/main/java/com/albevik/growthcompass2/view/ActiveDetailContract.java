/*
 * Holds only the nested ActiveDetailView, whose implementers get either an error string or an
 * untyped object paired with a position.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class ActiveDetailContract {

    public interface ActiveDetailView extends BaseView, LoadingView {
        void showError(String msg);

        void onItemAction(Object object, int position);
    }
}
