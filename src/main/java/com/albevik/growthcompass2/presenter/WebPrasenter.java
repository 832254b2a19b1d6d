/*
 * Binds a ReadyView to BasePresenter and adds no methods of its own.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.view.ReadyView;

public class WebPrasenter extends BasePresenter<ReadyView> {
}
