/*
 * Holds IndexEditView, whose implementers get an error text or data tagged with an int type.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class IndexEditContract {

    public interface IndexEditView extends BaseView, LoadingView {
        void showError(String msg);

        void showItemResult(int type,Object data);
    }
}
