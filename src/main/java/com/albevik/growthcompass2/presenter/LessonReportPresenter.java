/*
 * Presenter bound to IndexContract that adds nothing to BasePresenter.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.view.IndexContract;

public class LessonReportPresenter extends BasePresenter<IndexContract> {
}
