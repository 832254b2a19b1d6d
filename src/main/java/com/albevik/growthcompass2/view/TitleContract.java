/*
 * Nests one title view interface that receives an error message, or a click passed as an Object
 * named position plus an int layoutPosition.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class TitleContract {
    public interface TitleView extends BaseView, LoadingView {
        void onError(String msg);
        void onTitleItemClick(Object position, int layoutPosition);
    }
}
