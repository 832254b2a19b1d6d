/*
 * Nests one view interface for likes that receives a clicked item as an untyped Object with its
 * position, or an error text.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class LikeContract {
    public interface LikeView extends BaseView, LoadingView {
        void onError(String msg);
        void onLikeItemClick(Object item, int position);
    }
}
