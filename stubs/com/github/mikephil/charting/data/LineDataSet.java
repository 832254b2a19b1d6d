// Stand-in for MPAndroidChart 3.0.x (not served; a chart renderer): a line chart data set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends LineRadarDataSet<Entry> implements ILineDataSet {

    protected float mCircleRadius = 4f;
    protected int mCircleColor;

    public LineDataSet(List<Entry> values, String label) { super(values, label); }

    /**
     * Kept raw; the library converts dp to pixels.
     */
    public void setCircleRadius(float radius) { mCircleRadius = radius; }
    public void setCircleColor(int color) { mCircleColor = color; }
}
