/*
 * Marker interface that adds nothing to BaseView, so implementers need only BaseView's own
 * members.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;

public interface BareView extends BaseView {
}
