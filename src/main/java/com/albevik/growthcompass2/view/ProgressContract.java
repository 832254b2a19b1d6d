/*
 * Nests one progress view interface that receives an untyped Object result or an error message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class ProgressContract {
    public interface ProgressView extends BaseView, LoadingView {
        void onData(Object data);
        void onError(String msg);
    }
}
