// Stand-in for MPAndroidChart 3.0.x (not served; a chart renderer): settings shared by the x and y axes.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected IAxisValueFormatter mAxisValueFormatter;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled, mDrawGridLines = true, mDrawAxisLine = true, mDrawLabels = true, mForceLabels, mCenterAxisLabels;
    protected int mLabelCount = 6;
    protected float[] mGridDash;
    public boolean mCustomAxisMin, mCustomAxisMax;
    public float mAxisMinimum, mAxisMaximum;
    protected float mSpaceMin, mSpaceMax;

    /** The formatter given, or one writing the value as a whole number when none was given. */
    public IAxisValueFormatter getValueFormatter() {
        // This default always rounds to a whole number, while the library's default keeps as many
        // decimals as the axis range needs.
        if (mAxisValueFormatter == null) mAxisValueFormatter = (value, axis) -> String.valueOf(Math.round(value));
        return mAxisValueFormatter;
    }
    public void setValueFormatter(IAxisValueFormatter f) { mAxisValueFormatter = f; }
    public void setGranularity(float granularity) { mGranularity = granularity; mGranularityEnabled = true; }
    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public void setCenterAxisLabels(boolean enabled) { mCenterAxisLabels = enabled; }
    /**
     * The count is kept as given, while the library clamps it to between 2 and 25.
     */
    public void setLabelCount(int count, boolean force) { mLabelCount = count; mForceLabels = force; }
    public void setLabelCount(int count) { setLabelCount(count, false); }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { mGridDash = new float[]{lineLength, spaceLength, phase}; }
    public void setAxisMinimum(float min) { mCustomAxisMin = true; mAxisMinimum = min; }
    /** Extra room, in axis units, before the first and after the last value. */
    public void setSpaceMin(float space) { mSpaceMin = space; }
    public void setSpaceMax(float space) { mSpaceMax = space; }
    public void setAxisMaximum(float max) { mCustomAxisMax = true; mAxisMaximum = max; }
}
