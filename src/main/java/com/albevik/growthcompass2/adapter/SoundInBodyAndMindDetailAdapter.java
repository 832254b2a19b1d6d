/*
 * Draws one line chart per LineData in item_sound_in_body_and_mind rows, styled by ChartStyler and
 * titled from the first data set's label. Every chart uses the x-axis labels held in xLabels.
 * setDataWithLabels replaces the labels together with the data so the labels match the new series.
 */
package com.albevik.growthcompass2.adapter;

import android.support.annotation.NonNull;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.formatter.AxisLabelFormatter;
import com.albevik.growthcompass2.utils.ChartStyler;

import java.util.ArrayList;
import java.util.List;

public class SoundInBodyAndMindDetailAdapter extends BaseRecyclerViewAdapter<LineData, BaseViewHolder> {

    List<String> xLabels = new ArrayList<>();

    public SoundInBodyAndMindDetailAdapter(List<LineData> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_sound_in_body_and_mind;
    }

    @Override
    public void convert(BaseViewHolder holder, LineData bean, int position) {
        // The title drops the first two characters of the first data set's label, so "01Height"
        // becomes "Height". Each LineData needs at least one data set, with a label at least two
        // characters long.
        holder.setText(R.id.item_sound_in_body_and_mind_title, bean.getDataSetLabels()[0].substring(2));
        LineChart lineChart = (LineChart) holder.getView(R.id.item_sound_in_body_and_mind_line);
        ChartStyler.styleLineChart(lineChart);
        lineChart.setData(bean);
        lineChart.invalidate();
        XAxis xAxis = lineChart.getXAxis();
        // The formatter and label count are applied after setData, and the label count is the
        // number of labels plus one.
        xAxis.setValueFormatter(new AxisLabelFormatter(xLabels));
        xAxis.setLabelCount(xLabels.size() + 1);
    }

    //设置数据及x轴标签
    public void setDataWithLabels(@NonNull List<LineData> list, List<String> xLabels) {
        // The labels are assigned before setNewData so that rows bound during the refresh already
        // see them.
        this.xLabels = xLabels;
        super.setNewData(list);
    }
}
