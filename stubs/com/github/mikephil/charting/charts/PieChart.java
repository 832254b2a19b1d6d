// Stand-in for MPAndroidChart 3.0.x (not served; a chart renderer): pie chart view that keeps its data and style and draws no chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends PieRadarChartBase<PieData> {

    protected boolean mUsePercentValues, mDrawHole = true, mDrawCenterText = true, mDrawEntryLabels = true;
    protected int mHoleColor, mTransparentCircleColor, mTransparentCircleAlpha, mCenterTextColor, mEntryLabelColor;
    protected float mHoleRadius = 50f, mTransparentCircleRadius = 55f, mEntryLabelTextSize;
    protected CharSequence mCenterText = "";

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }
    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }
    public void setHoleColor(int color) { mHoleColor = color; }
    public void setHoleRadius(float percent) { mHoleRadius = percent; }
    public void setTransparentCircleColor(int color) { mTransparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { mTransparentCircleAlpha = alpha; }
    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadius = percent; }
    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; }
    public void setCenterText(CharSequence text) { mCenterText = text == null ? "" : text; }
    public CharSequence getCenterText() { return mCenterText; }
    public void setCenterTextColor(int color) { mCenterTextColor = color; }
    public void setEntryLabelColor(int color) { mEntryLabelColor = color; }
    /**
     * The size is kept as given, while the library converts it from dp to pixels.
     */
    public void setEntryLabelTextSize(float size) { mEntryLabelTextSize = size; }
    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }
}
