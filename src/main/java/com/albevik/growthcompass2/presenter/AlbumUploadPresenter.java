/*
 * Declares no members of its own; everything comes from BasePresenter, typed to a PlainView.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.view.PlainView;

public class AlbumUploadPresenter extends BasePresenter<PlainView> {
}
