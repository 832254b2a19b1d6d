/*
 * Draws a pie chart of completed versus uncompleted homework counts, with the total count shown
 * above it. The first report comes from the arguments and is drawn in initData without any
 * request. requestReport asks the presenter for a new one, which arrives in onItemAction and
 * redraws the same chart. Single taps and clicks on the chart are passed to an optional
 * ChartTapListener.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.HomeworkReportRequest;
import com.albevik.growthcompass2.bean.response.HomeworkReportBean;
import com.albevik.growthcompass2.view.IndexDeleteContract;
import com.albevik.growthcompass2.presenter.HomeworkPresenter;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.ColorPalette;

import java.util.ArrayList;
import java.util.List;

public class HomeworkReportFragment extends BaseFragment<IndexDeleteContract, HomeworkPresenter> implements IndexDeleteContract {

    TextView countText;
    PieChart chart;

    HomeworkReportBean report;
    ChartTapListener listener;

    public static HomeworkReportFragment newInstance(HomeworkReportBean reportBean) {

        HomeworkReportFragment fragment = new HomeworkReportFragment();
        Bundle args = new Bundle();
        args.putSerializable("report", reportBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            report = (HomeworkReportBean) getArguments().getSerializable("report");
        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_report;
    }

    @Override
    protected void initView() {
        countText = (TextView) findView(R.id.tv_finish_count);
        chart = (PieChart) findView(R.id.item_head_pie);
        ChartStyler.stylePieChart(chart);
    }

    @Override
    protected void initListener() {
        // Of all the gesture callbacks, only a single tap acts; the others are left empty.
        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                // A host that never called setListener gets no tap callbacks.
                if (listener != null)
                    listener.onChartTapped();
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
        // A plain click listener also forwards to onChartTapped, so taps are caught both as a
        // chart gesture and as a view click.
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onChartTapped();
            }
        });
    }

    @Override
    protected void initData() {
        // Draws the bean passed to newInstance, so the chart shows data before any request is
        // made.
        showChart(chart, report);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * The answer arrives asynchronously in onItemAction, which redraws the chart.
     */
    public void requestReport(HomeworkReportRequest request) {
        presenter.homeworkReport(request);
    }

    @Override
    public void showLoading() {
        showPopup();
    }

    @Override
    public void hideLoading() {
        dismissPopup();
    }

    @Override
    public void showError(String msg) {
        LogUtils.print(msg);
    }

    @Override
    public void onItemAction(Object result, int type) {
        // The result's target must be a HomeworkReportBean; it replaces the chart data but leaves
        // the report field unchanged.
        HomeworkReportBean bean = (HomeworkReportBean) ((BaseBean) result).getTarget();
        showChart(chart, bean);
    }

    private void showChart(PieChart chart, HomeworkReportBean bean) {
        // The header reads "total homework count: N times" in Chinese, using getAmount.
        countText.setText("作业总次数:" + bean.getAmount() + "次");
        List<PieEntry> entries = new ArrayList<>();
        // Slice sizes use the absolute value of each count, while the labels show the raw count.
        // For example, counts 3 and -1 give slices of 3 and 1 labelled 3 and -1. The bean is
        // attached to each entry as its data.
        entries.add(new PieEntry(Math.abs(bean.getYwcCount()), "已完成:" + bean.getYwcCount(), bean));
        entries.add(new PieEntry(Math.abs(bean.getWwcCount()), "未完成:" + bean.getWwcCount(), bean));
        // The empty label leaves the data set unnamed, and slice colours come from the shared
        // ColorPalette list.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(ColorPalette.getPaletteList());
        PieData data = new PieData(dataSet);
        // PercentFormatter adds a percent sign to each slice value, which is drawn in white at 11
        // points.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        // Both axes animate over 2000 ms; setData and invalidate then make the chart redraw with
        // the new entries.
        chart.animateXY(2000, 2000);
        chart.setData(data);
        chart.invalidate();
    }

    public void setListener(ChartTapListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to react when the chart is tapped.
     */
    public interface ChartTapListener {
        void onChartTapped();
    }
}
