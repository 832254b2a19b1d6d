// Stand-in for MPAndroidChart 3.0.x (not served; a chart renderer): geometry and unit helpers.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public abstract class Utils {

    /** Sets outputPoint to the point dist away from center at angle degrees (clockwise from the x axis, y down). */
    public static void getPosition(MPPointF center, float dist, float angle, MPPointF outputPoint) {
        outputPoint.x = (float) (center.x + dist * Math.cos(Math.toRadians(angle)));
        outputPoint.y = (float) (center.y + dist * Math.sin(Math.toRadians(angle)));
    }

    /**
     * Uses system metrics; the library, before Utils.init, returns dp unchanged.
     */
    public static float convertDpToPixel(float dp) { return dp * Resources.getSystem().getDisplayMetrics().density; }
}
