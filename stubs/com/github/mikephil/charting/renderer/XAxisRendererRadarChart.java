// Stand-in for MPAndroidChart 3.0.x (not served; a chart renderer): holds the paint the radar chart's x-axis labels are measured with.
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Utils;

public class XAxisRendererRadarChart {

    protected final XAxis mXAxis;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRendererRadarChart(XAxis xAxis) { mXAxis = xAxis; }

    /** The label paint, in the axis's current text size and colour. */
    public Paint getPaintAxisLabels() {
        // Refreshed per call; the library's getter returns the paint unchanged.
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        return mAxisLabelPaint;
    }
}
