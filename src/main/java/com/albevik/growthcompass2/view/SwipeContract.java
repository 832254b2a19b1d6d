/*
 * Nests one view interface with two data-free callbacks, one for each swipe direction, left and
 * right.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class SwipeContract {
    public interface SwipeView extends BaseView, LoadingView {
        void onSwipeLeft();
        void onSwipeRight();
    }
}
