/*
 * Holds ItemSaveView; errors come through onError and actions arrive as an object with its int
 * position.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class ItemSaveContract {

    public interface ItemSaveView extends BaseView, LoadingView {
        void onError(String msg);

        void onItemAction(Object object,int position);
    }
}
