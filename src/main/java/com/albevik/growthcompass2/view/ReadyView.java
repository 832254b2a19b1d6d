/*
 * Declares no methods; it combines BaseView and LoadingView under one name.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface ReadyView extends BaseView, LoadingView {
}
