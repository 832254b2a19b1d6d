/*
 * Namespace for GenericView, a typed result view whose error callback also carries an int type and
 * which declares its own loading methods.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;

public class GenericContract {
    public interface GenericView<T> extends BaseView {
        void showItemError(int type, String msg);

        void showResult(T result);

        void showLoading();

        void hideLoading();
    }
}
