/*
 * Wraps ActivityActionView, whose implementers receive an untyped result or an error message; the
 * outer class has no other members.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class ActivityActionContract {

    public interface ActivityActionView extends BaseView, LoadingView {
        void showResult(Object object);

        void showError(String msg);
    }


}
