/*
 * View callbacks for list data, passed as an untyped Object, or an error message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface ListDataView extends BaseView, LoadingView {
    void onData(Object data);
    void onError(String msg);
}
