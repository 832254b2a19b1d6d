/*
 * Builds one pie-chart card per daily report item: the item's name goes in the title, and each
 * child in its second-level list becomes one slice. Binding styles the chart first, then fills it
 * from the children. A tap on a slice is passed to the optional ChartEntryListener together with
 * the row's adapter position. Each child bean travels inside its slice as the entry data, so the
 * selection callback can recover it.
 */
package com.albevik.growthcompass2.adapter;

import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ReportDailyBean;
import com.albevik.growthcompass2.callback.ChartEntryListener;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.ColorPalette;

import java.util.ArrayList;
import java.util.List;

public class DailyReportListAdapter extends BaseRecyclerViewAdapter<ReportDailyBean, BaseViewHolder> {
    /**
     * Optional callback for slice taps; while it is null, a tap is only logged.
     */
    ChartEntryListener listener;

    public void setListener(ChartEntryListener listener) {
        this.listener = listener;
    }

    public DailyReportListAdapter(List<ReportDailyBean> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_report_pie;
    }

    @Override
    public void bindData(BaseViewHolder viewHolder, final ReportDailyBean item, final int position) {
        viewHolder.setText(R.id.item_report_title,item.getName());
        PieChart pieChart = (PieChart) viewHolder.getView(R.id.item_report_pie);
        // Shared styling is applied before setupPieChart gives the chart its data, so each
        // recycled row starts from the same base look.
        ChartStyler.stylePieChart(pieChart);
        setupPieChart(pieChart,item);

        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's data is the child ReportDailyBean attached in setupPieChart, so this
                // cast only holds for entries built there.
                ReportDailyBean itemInfo = (ReportDailyBean) e.getData();
                LogUtils.debug(e.toString() + "---------" + h.toString());
                LogUtils.debug(itemInfo.toString());
                if (listener != null) {
                    // The position passed is the row that was captured when the chart was bound,
                    // not the slice index; the slice itself comes through the entry.
                    listener.onEntrySelected(e, position);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }


    /**
     * Turns each child of the item into a PieEntry in list order, colours the entries with the
     * shared palette and attaches the data to the chart. The chart is then redrawn after setData
     * so the new slices appear.
     */
    private void setupPieChart(PieChart pieChart, ReportDailyBean item) {
        List<PieEntry> pieEntries = new ArrayList<>();
        List<ReportDailyBean> data = item.getClassSecondIndexInfoList();
            for (int i = 0; i < data.size(); i++) {
                ReportDailyBean itemInfo = data.get(i);
                // The slice value keeps the full float score, but the label truncates it with an
                // int cast: a child with score 12.7 makes a slice of size 12.7 labelled with its
                // name, ":12" and the suffix character.
                PieEntry entry = new PieEntry((float) itemInfo.getIndexScore(), itemInfo.getName() + ":" + (int) itemInfo.getIndexScore() + "人", itemInfo);
                pieEntries.add(entry);
            }

        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        // Colours are taken from the palette list in slice order.
        dataSet.setColors(ColorPalette.getPaletteList());

        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);

        // animate chart
        pieChart.animateXY(2000, 2000);
        pieChart.setData(pieData);

        // let the chart know its data has changed
        pieChart.invalidate();

    }

}
