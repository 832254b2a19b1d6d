/*
 * Converts dp to pixels via the display density. dp2px reads AppContext and rounds, so 3 dp at
 * density 1.5 gives 4.5, then 5.
 */
package com.alnora.baselibrary.utils;

import android.content.Context;

/**
 * dp与px转换
 */
public final class DensityUtils {
    public static int dp2px(float dp) {
        return (int) (dpToPx(dp, AppContext.get()) + 0.5f);
    }

    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
