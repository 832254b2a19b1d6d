/*
 * Nests one view interface with a single onRefresh callback that carries no data.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class RefreshContract {
    public interface RefreshView extends BaseView, LoadingView {
        void onRefresh();
    }
}
