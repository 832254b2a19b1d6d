/*
 * Holds ItemDetailView; its action callback is named onDetailAction and passes an object with an
 * int position.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class ItemDetailContract {
    public interface ItemDetailView extends BaseView, LoadingView {
        void showError(String msg);

        void onDetailAction(Object object,int position);
    }
}
