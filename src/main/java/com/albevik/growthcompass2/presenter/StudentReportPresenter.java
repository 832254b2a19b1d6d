package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.base.BaseView;

/**
 * Declares no load methods. Its view type parameter is the plain BaseView.
 */
public class StudentReportPresenter extends BasePresenter<BaseView>{

}
