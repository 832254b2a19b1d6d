/*
 * Shows one radar chart per class, comparing the class's score on each dimension with the grade
 * average. convert styles the chart through ChartStyler. bindRadarChart then turns the class's
 * dimension list into two overlaid data sets, whose axis labels come from the dimension names.
 */
package com.albevik.growthcompass2.adapter;

import android.graphics.Color;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.TeacherCompoiseData;
import com.albevik.growthcompass2.bean.response.TeacherCompoiseInfo;
import com.albevik.growthcompass2.formatter.AxisLabelFormatter;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.ColorPalette;

import java.util.ArrayList;
import java.util.List;

public class TeacherCompoiseFootAdapter extends BaseRecyclerViewAdapter<TeacherCompoiseData, BaseViewHolder> {

    public TeacherCompoiseFootAdapter(List<TeacherCompoiseData> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_teacher_compoise_foot;
    }

    @Override
    public void convert(BaseViewHolder holder, TeacherCompoiseData bean, int position) {
        holder.setText(R.id.item_teacher_compoise_foot_name, bean.getClassName());
        RadarChart radarChart = (RadarChart) holder.getView(R.id.item_teacher_compoise_foot_radar);
        ChartStyler.styleRadarChart(radarChart);
        bindRadarChart(radarChart, bean.getClassDimDataList());
    }

    private void bindRadarChart(RadarChart radarChart, List<TeacherCompoiseInfo> infos) {
        // Three parallel lists are filled in one pass, so entry i of both data sets and label i
        // refer to the same dimension, and AxisLabelFormatter maps the axis index back to that
        // label. Each entry carries its TeacherCompoiseInfo as data. An empty list gives empty
        // data sets.
        List<String> labels = new ArrayList<>();
        List<RadarEntry> entries = new ArrayList<>();
        List<RadarEntry> averageEntries = new ArrayList<>();

        for (int i = 0; i < infos.size(); i++) {
            TeacherCompoiseInfo item = infos.get(i);
            entries.add(new RadarEntry((float) item.getScore(), item));
            averageEntries.add(new RadarEntry((float) item.getAverageScore(), item));
            labels.add(item.getDimensionalityName());
        }



        XAxis xAxis = radarChart.getXAxis();
        xAxis.setValueFormatter(new AxisLabelFormatter(labels));

        // The class data set takes palette colour 0 and the grade-average set takes colour 1. Both
        // are filled at alpha 85 out of 255, and the two labels are what the legend shows.
        RadarDataSet dataSet = new RadarDataSet(entries, "本班值");
        dataSet.setColor(ColorPalette.getPaletteList().get(0));
        dataSet.setFillColor(ColorPalette.getPaletteList().get(0));
        dataSet.setDrawFilled(true);
        dataSet.setFillAlpha(85);
        dataSet.setLineWidth(1f);
        dataSet.setDrawHighlightCircleEnabled(true);
        dataSet.setDrawHighlightIndicators(false);

        RadarDataSet averageDataSet = new RadarDataSet(averageEntries, "年级平均值");
        averageDataSet.setColor(ColorPalette.getPaletteList().get(1));
        averageDataSet.setFillColor(ColorPalette.getPaletteList().get(1));
        averageDataSet.setDrawFilled(true);
        averageDataSet.setFillAlpha(85);
        averageDataSet.setLineWidth(1f);
        averageDataSet.setDrawHighlightCircleEnabled(true);
        averageDataSet.setDrawHighlightIndicators(false);


        // The class set is added first and the average set second, which fixes their order in the
        // legend.
        ArrayList<IRadarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        dataSets.add(averageDataSet);
        RadarData radarData = new RadarData(dataSets);
        radarData.setValueTextSize(8f);
        // Value labels are turned off, so the text size and colour set on either side of this call
        // have no visible effect while values are not drawn.
        radarData.setDrawValues(false);
        radarData.setValueTextColor(Color.WHITE);

        Legend legend = radarChart.getLegend();
        legend.setEnabled(true);

        // invalidate forces a redraw once the new data is set on a possibly recycled chart.
        radarChart.setData(radarData);
        radarChart.invalidate();

    }
}
