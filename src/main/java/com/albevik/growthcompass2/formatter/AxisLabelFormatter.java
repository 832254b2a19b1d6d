/*
 * Maps MPAndroidChart axis values to labels from a fixed list, and returns an empty string when
 * the list is null or empty.
 */
package com.albevik.growthcompass2.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class AxisLabelFormatter implements IAxisValueFormatter {
    List<String> labels;

    public AxisLabelFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String label = "";
        if (labels==null||labels.size()==0){
            return label;
        }
        // the axis value wraps around the label list
        int index = (int) Math.abs(value)%labels.size();

        if (index<labels.size()){
            // A single label is shown only at value 0; any other value returns an empty string.
            if (labels.size()>1){
                label = labels.get(index);
            }else if (value==0){
                label = labels.get(0);
            }
        }else {
            label = String.valueOf(value);
        }
        return label;
    }
}
