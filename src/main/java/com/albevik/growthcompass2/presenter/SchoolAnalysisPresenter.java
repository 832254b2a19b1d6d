/*
 * Has no members of its own; it only binds BasePresenter to EmptyView.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.view.EmptyView;

public class SchoolAnalysisPresenter extends BasePresenter<EmptyView> {
}
