/*
 * Nests one view interface whose error callback is named showError, not onError, plus a click
 * taking an Object item and its position.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class TagSelectContract {

    public interface TagSelectView extends BaseView, LoadingView {
        void showError(String msg);
        void onTagSelectItemClick(Object item, int position);
    }
}
