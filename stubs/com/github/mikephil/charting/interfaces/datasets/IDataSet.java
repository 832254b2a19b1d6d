// Stand-in for MPAndroidChart 3.0.x (not served; a chart renderer): what every data set offers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {
    int getEntryCount();
    T getEntryForIndex(int index);
    String getLabel();
    List<Integer> getColors();
    void setValueFormatter(IValueFormatter f);
    IValueFormatter getValueFormatter();
    void setValueTextSize(float size);
    void setValueTextColor(int color);
    void setDrawValues(boolean enabled);
}
