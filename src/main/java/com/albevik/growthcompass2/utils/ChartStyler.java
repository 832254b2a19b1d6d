/*
 * Static presets that set display and touch options on MPAndroidChart pie, bar, line and radar
 * charts passed in by the caller. Each method only changes the chart it is given and sets no data.
 */
package com.albevik.growthcompass2.utils;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public class ChartStyler {


    /**
     * Values are shown as percentages of the total and the hole is turned off. The hole and
     * transparent-circle colour, alpha and radius settings below therefore take effect only if the
     * hole is switched on again.
     */
    public static void stylePieChart(PieChart chart) {

        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setDrawHoleEnabled(false);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        // The legend may take up to 80 percent of the chart, and long entry text wraps onto
        // further lines.
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setMaxSizePercent(0.8f);
        l.setWordWrapEnabled(true);


// entry label styling
        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(12f);
        // Entry labels are switched off, so the white 12sp label styling above has no visible
        // effect while this is false.
        chart.setDrawEntryLabels(false);

}

    /**
     * Values are drawn above each bar. Only the left axis is shown, with about 8 labels and 15
     * percent headroom above the tallest bar.
     */
    public static void styleBarChart(BarChart chart) {

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        chart.getDescription().setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        chart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);

        YAxis rightAxis = chart.getAxisRight();
        // The right axis is disabled, so its grid, label and minimum settings below do not render.
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // Form NONE draws no colour shape beside each legend entry, so only the label text shows.
        l.setForm(Legend.LegendForm.NONE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
    }

    /**
     * Description and borders are off, so the border width and colour below apply only if borders
     * are turned on later. Dragging and per-axis scaling stay enabled.
     */
    public static void styleLineChart(LineChart chart) {
        chart.setDrawGridBackground(false);
        chart.setDescription(null);
        chart.setDrawBorders(false);//边框
        chart.setBorderWidth(0.5f);
        chart.setBorderColor(Color.parseColor("#b3b3b3"));
        chart.setTouchEnabled(true);

        chart.setPinchZoom(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        XAxis xAxis = chart.getXAxis();
//设置X轴显示的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
//        设置x轴虚线显示
        xAxis.enableGridDashedLine(10, 10, 0);

//设置最小间距
        xAxis.setGranularityEnabled(true);
        // A granularity of 1 keeps labels at least one unit apart, here and on the left axis
        // below. For example, a range of 0 to 3 is labelled 0, 1, 2, 3 rather than 0, 0.5, 1 and
        // so on.
        xAxis.setGranularity(1f);

        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);

        xAxis.setTextColor(Color.parseColor("#b3b3b3"));

//设置右边Y轴是否显示
        chart.getAxisRight().setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setGranularity(1f);
        leftAxis.setGranularityEnabled(true);

        leftAxis.setDrawAxisLine(true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(Color.parseColor("#b3b3b3"));
        // Adds 10 percent of the axis range as space below the lowest value.
        leftAxis.setSpaceBottom(10f);

    }


    /**
     * Draws light grey web lines, 1.5 wide outside and 1 wide inside, and hides the Y value labels
     * and the legend. Only the 10sp X axis labels are left to read.
     */
    public static void styleRadarChart(RadarChart chart) {
        chart.getDescription().setEnabled(false);

        chart.setWebColor(Color.LTGRAY);
        chart.setWebLineWidth(1.5f);
        chart.setWebColorInner(Color.LTGRAY);
        chart.setWebLineWidthInner(1f);
        chart.setWebAlpha(100);

        chart.getXAxis().setTextSize(10f);

        YAxis yAxis = chart.getYAxis();
        yAxis.setDrawLabels(false);
        yAxis.setLabelCount(6, false);
        yAxis.setTextSize(10f);
        // The Y scale starts at zero, so values are measured out from the centre of the web.
        yAxis.setStartAtZero(true);


        Legend l = chart.getLegend();

        l.setEnabled(false);
    }

}
