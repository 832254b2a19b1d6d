// Stand-in for MPAndroidChart 3.0.x (not served; a chart renderer): a radar chart data set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet extends LineRadarDataSet<RadarEntry> implements IRadarDataSet {

    protected boolean mDrawHighlightCircleEnabled;

    public RadarDataSet(List<RadarEntry> values, String label) { super(values, label); }

    public void setDrawHighlightCircleEnabled(boolean enabled) { mDrawHighlightCircleEnabled = enabled; }
}
