/*
 * Renders each report index as a titled pie chart whose slices are the index's children, and
 * forwards slice taps to an optional listener together with the row position. bindData styles the
 * chart first, then setupChart fills it from the child list and starts its animation.
 */
package com.albevik.growthcompass2.adapter;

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
import com.albevik.growthcompass2.bean.response.ReportIndexBean;
import com.albevik.growthcompass2.callback.ChartEntryListener;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.ColorPalette;

import java.util.ArrayList;
import java.util.List;

public class ReportListAdapter extends BaseRecyclerViewAdapter<ReportIndexBean, BaseViewHolder> {
    /**
     * May stay null, in which case slice taps are only logged. The field is read at the moment of
     * each tap, so it can be set after binding.
     */
    ChartEntryListener listener;
    public void setListener(ChartEntryListener listener){
        this.listener=listener;
    }

    public ReportListAdapter(List<ReportIndexBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_report_pie;
    }

    @Override
    public void bindData(BaseViewHolder holder, ReportIndexBean reportIndexBean, final int position) {
        holder.setText(R.id.item_report_title, reportIndexBean.getIndexName());
        PieChart pieChart = (PieChart) holder.getView(R.id.item_report_pie);
        ChartStyler.stylePieChart(pieChart);
        setupChart(pieChart, reportIndexBean);

        // A new listener is attached on every bind, so a recycled chart reports the position of
        // the row it currently shows.
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's data is the child ReportIndexBean attached in setupChart, which is
                // why this cast holds for slices built there.
                ReportIndexBean reportIndexBean=(ReportIndexBean) e.getData();
                LogUtils.log(e.toString()+"---------"+h.toString());
                LogUtils.log(reportIndexBean.toString());
                if(listener!=null){
                    listener.onEntrySelected(e,position);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Builds one slice per child index. The slice value is the child's count, and the label is the
     * name, a colon, the count and 人, so a count of 12 gives a label ending in ":12人". The child
     * list must not be null; an empty list gives a chart with no slices.
     */
    private void setupChart(PieChart pieChart, ReportIndexBean reportIndexBean) {
        List<PieEntry> entries = new ArrayList<>();
        List<ReportIndexBean> childrenIndexList=reportIndexBean.getChildrenIndexList();
        for (int i = 0; i <childrenIndexList.size(); i++) {
            ReportIndexBean chidrenReportIndexBean=childrenIndexList.get(i);
            entries.add(new PieEntry(chidrenReportIndexBean.getCount(), chidrenReportIndexBean.getIndexName()+":"+chidrenReportIndexBean.getCount()+"人",chidrenReportIndexBean));
        }
        PieDataSet set = new PieDataSet(entries, "");
        set.setColors(ColorPalette.getPaletteList());
        PieData data = new PieData(set);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(0xFFFFFFFF);
        pieChart.animateXY(2000,2000);
        pieChart.setData(data);
        pieChart.invalidate();
    }
}
