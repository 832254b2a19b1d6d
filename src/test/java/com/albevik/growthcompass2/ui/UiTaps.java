package com.albevik.growthcompass2.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

/** Test support: taps a user makes that have no id to find. */
final class UiTaps {

    private UiTaps() {
    }

    /** Taps the toolbar's navigation arrow. */
    static void navigateUp(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no navigation arrow");
    }
}
