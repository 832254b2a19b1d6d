/*
 * Declares no methods; it exists only to join BaseView and LoadingView into one type.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface EmptyView extends BaseView, LoadingView {
}
