/*
 * Binds a ConfirmView through BasePresenter and adds no methods of its own.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.view.ConfirmView;

public class ChoiceGradePresenter extends BasePresenter<ConfirmView> {

}
