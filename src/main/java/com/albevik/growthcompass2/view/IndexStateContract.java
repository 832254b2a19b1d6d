/*
 * Namespace for IndexStateView, which declares its own loading methods, a per-type error callback
 * and a generic per-type result.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;

public class IndexStateContract {

    public interface IndexStateView extends BaseView {
        <T> void showItemResult(int type, T data);

        void showItemError(int type, String msg);

        void showLoading();

        void hideLoading();
    }
}
