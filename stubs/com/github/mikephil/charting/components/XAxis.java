// Stand-in for MPAndroidChart 3.0.x (not served; a chart renderer): the x axis settings.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    /** Size in pixels of the largest label, as the chart measured it. */
    public int mLabelRotatedWidth = 1, mLabelRotatedHeight = 1;
    private XAxisPosition mPosition = XAxisPosition.TOP;
    protected float mLabelRotationAngle = 0f;

    public void setPosition(XAxisPosition pos) { mPosition = pos; }
    public XAxisPosition getPosition() { return mPosition; }
    public float getLabelRotationAngle() { return mLabelRotationAngle; }
}
