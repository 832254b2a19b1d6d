/*
 * Binds a FooterView to BasePresenter and adds no methods of its own.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.view.FooterView;

public class WeeklyDetailPresenter extends BasePresenter<FooterView> {
}
