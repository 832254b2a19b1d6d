/*
 * Namespace for IndexDetailView; its showResult is a generic method, so each caller, not the
 * implementer, picks T for every call.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class IndexDetailContract {

    public interface IndexDetailView extends BaseView, LoadingView {
        <T> void showResult(T object);

        void showError(String msg);
    }
}
