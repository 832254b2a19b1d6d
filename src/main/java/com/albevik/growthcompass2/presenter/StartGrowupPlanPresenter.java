/*
 * Presenter bound to LoadView that adds nothing to BasePresenter, so all its behavior comes from
 * the base class.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.view.LoadView;

public class StartGrowupPlanPresenter extends BasePresenter<LoadView> {
}
