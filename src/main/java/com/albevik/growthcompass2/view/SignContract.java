/*
 * Nests one sign view interface that receives a clicked item as an untyped Object with its
 * position, or an error text.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class SignContract {
    public interface SignView extends BaseView, LoadingView {
        void onSignItemClick(Object item, int position);
        void onError(String msg);
    }
}
