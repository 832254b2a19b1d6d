/*
 * View callbacks for an image click, giving the data as an Object and its position, or an error
 * message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface ImageContract extends BaseView, LoadingView {
    void onError(String msg);
    void onImageItemClick(Object data, int position);
}
