package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;

/**
 * Declares no load methods. Its view type parameter is plain Object.
 */
public class StudentReportPresenter extends BasePresenter<Object>{

}
