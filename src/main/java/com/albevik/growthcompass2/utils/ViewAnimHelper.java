/*
 * Plays a 300 ms animation that moves a view vertically from `from` to `to` while scaling both
 * axes from fromScale to toScale, with all three animators running together.
 */
package com.albevik.growthcompass2.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimHelper {


    public static void animateView(View view, float from, float to, float fromScale, float toScale) {
        // The pivot is bottom centre, and a width of 101 gives pivotX 50 by integer division, so
        // scaling shrinks towards the bottom edge.
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", fromScale, toScale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", fromScale, toScale);
        set.play(ObjectAnimator.ofFloat(view, "translationY", from, to)).with(scaleX);
        set.play(scaleX).with(scaleY);
        set.setDuration(300);
        set.start();
    }
}
