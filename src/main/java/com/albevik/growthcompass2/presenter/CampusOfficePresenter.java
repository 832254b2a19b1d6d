/*
 * Binds an EditView through BasePresenter; calling loadOfficeList performs no work and leaves the
 * view untouched.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.view.EditView;

public class CampusOfficePresenter extends BasePresenter<EditView> {
    public void loadOfficeList() {

    }
}
