// Stand-in for MPAndroidChart 3.0.x (not served; a chart renderer): radar chart view that keeps its data, axes and web style and draws no chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.renderer.XAxisRendererRadarChart;

public class RadarChart extends PieRadarChartBase<RadarData> {

    protected YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
    protected XAxisRendererRadarChart mXAxisRenderer = new XAxisRendererRadarChart(mXAxis);
    protected int mWebColor, mWebColorInner, mWebAlpha = 150;
    protected float mWebLineWidth = 2.5f, mWebLineWidthInner = 1.5f;

    public RadarChart(Context context) { super(context); }
    public RadarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public RadarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public YAxis getYAxis() { return mYAxis; }
    public void setWebColor(int color) { mWebColor = color; }
    public void setWebColorInner(int color) { mWebColorInner = color; }
    public void setWebAlpha(int alpha) { mWebAlpha = alpha; }
    public void setWebLineWidth(float width) { mWebLineWidth = width; }
    public void setWebLineWidthInner(float width) { mWebLineWidthInner = width; }

    /** Angle between two spokes: the full turn shared by the entries of the longest data set. */
    public float getSliceAngle() {
        // With no entries this gives 360, while the library divides 360 by the entry count without
        // a check.
        int count = mData == null || mData.getMaxEntryCountSet() == null ? 0 : mData.getMaxEntryCountSet().getEntryCount();
        return count == 0 ? 360f : 360f / count;
    }

    /** Value range the web spans: from 0 (or the smallest value) to the largest value, or the axis limits set. */
    public float getYRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        if (mData != null) for (IRadarDataSet set : mData.getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        if (min > max) { min = 0f; max = 0f; }
        if (mYAxis.isStartAtZero()) min = Math.min(0f, min);
        if (mYAxis.mCustomAxisMin) min = mYAxis.mAxisMinimum;
        if (mYAxis.mCustomAxisMax) max = mYAxis.mAxisMaximum;
        // The library also adds the y axis top and bottom space percents here, and it widens a
        // zero range by 1 each way.
        return max - min == 0f ? 1f : max - min;
    }

    /** Pixels per value unit: the web's outer radius (half the smaller view side) over the range. */
    public float getFactor() { return Math.min(getWidth(), getHeight()) / 2f / getYRange(); }

    @Override
    public void notifyDataSetChanged() {
        // measure the widest and tallest x-axis label, as the label positions are worked out from them
        int w = 0, h = 0, count = mData == null || mData.getMaxEntryCountSet() == null ? 0 : mData.getMaxEntryCountSet().getEntryCount();
        Rect bounds = new Rect();
        for (int i = 0; i < count; i++) {
            String label = mXAxis.getValueFormatter().getFormattedValue(i, mXAxis);
            mXAxisRenderer.getPaintAxisLabels().getTextBounds(label, 0, label.length(), bounds);
            w = Math.max(w, bounds.width());
            h = Math.max(h, bounds.height());
        }
        mXAxis.mLabelRotatedWidth = w;
        mXAxis.mLabelRotatedHeight = h;
        super.notifyDataSetChanged();
    }
}
