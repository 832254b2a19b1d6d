// Stand-in for MPAndroidChart 3.0.x (not served; a chart renderer): writes a value as a percentage with one decimal.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public class PercentFormatter implements IValueFormatter, IAxisValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("#,##0.0");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) { return mFormat.format(value) + " %"; }

    @Override
    public String getFormattedValue(float value, AxisBase axis) { return mFormat.format(value) + " %"; }
}
