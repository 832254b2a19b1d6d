/*
 * Binds a SimpleView to BasePresenter and adds no behaviour beyond the superclass constructor.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.view.SimpleView;

public class PrizePresenter extends BasePresenter<SimpleView> {

    public PrizePresenter() {
        super();
    }


}
