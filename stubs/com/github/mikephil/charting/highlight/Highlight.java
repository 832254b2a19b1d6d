// Stand-in for MPAndroidChart 3.0.x (not served; a chart renderer): names a selected entry by its x (the index for pie and radar charts) and data set.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float mX, mY;
    private final int mDataSetIndex;

    public Highlight(float x, int dataSetIndex) { this(x, Float.NaN, dataSetIndex); }
    public Highlight(float x, float y, int dataSetIndex) { mX = x; mY = y; mDataSetIndex = dataSetIndex; }

    public float getX() { return mX; }
    public float getY() { return mY; }
    public int getDataSetIndex() { return mDataSetIndex; }
}
