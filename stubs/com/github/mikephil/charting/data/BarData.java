// Stand-in for MPAndroidChart 3.0.x (not served; a chart renderer): the data sets of a bar chart, with the bar width and grouping.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends BarLineScatterCandleBubbleData<IBarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData() { super(); }
    public BarData(IBarDataSet... dataSets) { super(dataSets); }
    public BarData(List<IBarDataSet> dataSets) { super(dataSets); }

    public void setBarWidth(float width) { mBarWidth = width; }

    /** Width of one group: the group space plus one bar and bar space per data set. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return mDataSets.size() * (mBarWidth + barSpace) + groupSpace;
    }

    /**
     * Puts the i-th bars of all data sets side by side in group i, which starts at fromX + i * group width:
     * each bar is moved to the middle of its slot.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // With fewer than two data sets the stub still moves the bars, while the library throws a
        // RuntimeException.
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int j = 0; j < mDataSets.size(); j++) {
            IBarDataSet set = mDataSets.get(j);
            for (int i = 0; i < set.getEntryCount(); i++)
                set.getEntryForIndex(i).setX(fromX + i * groupWidth + groupSpace / 2f + j * (mBarWidth + barSpace) + (mBarWidth + barSpace) / 2f);
        }
    }
}
