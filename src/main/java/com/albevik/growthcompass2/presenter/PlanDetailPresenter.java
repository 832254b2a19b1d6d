/*
 * Binds an ActivityContract view and adds nothing beyond what BasePresenter provides.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.view.ActivityContract;

public class PlanDetailPresenter extends BasePresenter<ActivityContract> {
}
