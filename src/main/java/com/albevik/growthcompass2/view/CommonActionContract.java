/*
 * Namespace class for CommonActionView, which receives any result as an Object or an error
 * message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class CommonActionContract {

    public interface CommonActionView extends BaseView, LoadingView {
        void showResult(Object object);

        void showError(String msg);
    }
}
