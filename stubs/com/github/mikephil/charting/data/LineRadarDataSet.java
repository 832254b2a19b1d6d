// Stand-in for MPAndroidChart 3.0.x (not served; a chart renderer): base of the line and radar data sets (line and fill style).
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class LineRadarDataSet<T extends Entry> extends DataSet<T> {

    protected int mFillColor, mFillAlpha = 85;
    protected boolean mDrawFilled, mDrawHighlightIndicators = true;
    protected float mLineWidth = 2.5f;

    public LineRadarDataSet(List<T> values, String label) { super(values, label); }

    public void setFillColor(int color) { mFillColor = color; }
    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }
    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }
    /**
     * Kept raw; the library clamps to 0–10 and converts dp to pixels.
     */
    public void setLineWidth(float width) { mLineWidth = width; }
    public void setDrawHighlightIndicators(boolean enabled) { mDrawHighlightIndicators = enabled; }
}
