/*
 * Declares no methods; it is only the union of BaseView and LoadingView.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public interface FooterView extends BaseView, LoadingView {
}
