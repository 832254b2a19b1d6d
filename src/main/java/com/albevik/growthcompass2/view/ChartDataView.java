/*
 * View callbacks for chart data, passed as an untyped Object, or an error message string.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface ChartDataView extends BaseView, LoadingView {
    void onData(Object data);
    void onError(String msg);
}
