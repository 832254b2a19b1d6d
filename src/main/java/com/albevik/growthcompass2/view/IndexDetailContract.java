package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class IndexDetailContract {

    /**
     * Detail results are untyped Object values; errors come as plain text.
     */
    public interface IndexDetailView extends BaseView, LoadingView {
        void showResult(Object object);

        void showError(String msg);
    }
}
