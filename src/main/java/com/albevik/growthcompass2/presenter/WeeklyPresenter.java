/*
 * Binds a HeaderView to BasePresenter and adds no methods of its own.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.view.HeaderView;

public class WeeklyPresenter extends BasePresenter<HeaderView> {
}
