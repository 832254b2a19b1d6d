/*
 * Binds a TimeView through BasePresenter and declares no methods of its own.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.view.TimeView;

public class ClassEvaluatePresenter extends BasePresenter<TimeView> {

}
