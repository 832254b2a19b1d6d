// Stand-in for MPAndroidChart 3.0.x (not served; a chart renderer): ready-made colour lists.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    /**
     * Colours differ from the library's.
     */
    public static final int[] MATERIAL_COLORS = { Color.rgb(0x4c, 0xaf, 0x50), Color.rgb(0xff, 0xc1, 0x07), Color.rgb(0xf4, 0x43, 0x36), Color.rgb(0x21, 0x96, 0xf3) };
}
