/*
 * Holds CommonMessageView; errors arrive through onError and actions pass an object with an int
 * actionId.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class CommonMessageContract {

    public interface CommonMessageView extends BaseView, LoadingView {
        void onError(String msg);

        void onItemAction(Object object, int actionId);
    }
}
