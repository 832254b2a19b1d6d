/*
 * A presenter typed on Object with only a constructor that calls super; it adds no behaviour.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;

public class ReportPresenter extends BasePresenter<Object> {


    public ReportPresenter() {
        super();
    }

}
