// Stand-in for MPAndroidChart 3.0.x (not served; a chart renderer): the data sets of a radar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarData extends ChartData<IRadarDataSet> {
    public RadarData() { super(); }
    public RadarData(IRadarDataSet... dataSets) { super(dataSets); }
    public RadarData(List<IRadarDataSet> dataSets) { super(dataSets); }

    /** Radar highlights name the spoke index as x. */
    @Override
    public Entry getEntryForHighlight(Highlight h) {
        IRadarDataSet set = getDataSetByIndex(h.getDataSetIndex());
        int i = (int) h.getX();
        // A missing set or bad index gives null; the library throws instead.
        return set == null || i < 0 || i >= set.getEntryCount() ? null : set.getEntryForIndex(i);
    }
}
