/*
 * Nests one status view interface that receives an error message, or a click passed as an Object
 * named position plus an int layoutPosition.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class StatusContract {
    public interface StatusView extends BaseView, LoadingView {
        void onError(String msg);
        void onStatusItemClick(Object position, int layoutPosition);
    }
}
