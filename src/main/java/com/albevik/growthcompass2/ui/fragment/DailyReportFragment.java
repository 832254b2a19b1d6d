/*
 * Shows a daily-performance report for a chosen date range. A pie chart header shows per-index
 * scores above a list of those indexes, and a bar chart footer shows per-group counts. initData
 * builds the four date-range choices and the list adapter, and loadData starts two presenter
 * requests tagged 795 and 884. onItemAction routes each result back by that tag to the pie or bar
 * chart. A single DailyReportRequest, received through the arguments, is mutated before every load
 * and handed to ReportListener together with the time label's text whenever the user taps a chart
 * entry or a detail link.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.DailyReportListAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.response.DailyReportGroupBean;
import com.albevik.growthcompass2.bean.response.ReportDailyBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.CountActionView;
import com.albevik.growthcompass2.callback.ChartEntryListener;
import com.albevik.growthcompass2.presenter.DailyReportPresenter;
import com.albevik.growthcompass2.utils.DateRangeUtil;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.ColorPalette;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Describe:日常表现 报表
 */

public class DailyReportFragment extends BaseFragment<CountActionView, DailyReportPresenter> implements CountActionView {
    LinearLayout timeLayout;
    TextView timeText;
    RecyclerView recyclerView;
    DailyReportListAdapter adapter;
    /**
     * Shared, mutable query object: buildRequest overwrites its dates, term and school on every
     * load, and chart-entry taps also set its evaluation index id, which then stays set for later
     * loads.
     */
    DailyReportRequest request;
    TermBean term;
    List<ReportDailyBean> dailyReports;
    BarChart barChart;
    PieChart pieChart;
    TextView barTitle,barDetail,pieTitle,pieDetail;
    /**
     * Start and end of the active range; initWheelItems seeds them with the current week, so the
     * first load covers this week.
     */
    String startDate;
    String endDate;
    /**
     * Popup choices where id holds the start date and code holds the end date; list position
     * equals popup position.
     */
    List<WheelBean> wheelItems;
    ListPopupWindow<WheelBean> timePopup;
    DateRangeUtil dateHelper;
    LayoutInflater inflater;
    View barFootView,pieHeadView;
    private UserBean currentUser;
    ReportListener listener;

    /**
     * Stores the request under the key "request", which onCreate reads back; without arguments
     * request stays null.
     */
    public static DailyReportFragment newInstance(DailyReportRequest request) {
        DailyReportFragment dailyReportFragment = new DailyReportFragment();
        Bundle args = new Bundle();
        args.putSerializable("request", request);
        dailyReportFragment.setArguments(args);
        return dailyReportFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            request= (DailyReportRequest) getArguments().getSerializable("request");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_report;
    }

    @Override
    protected void initView() {
        inflater=LayoutInflater.from(context);
        timeLayout=(LinearLayout) findView(R.id.ll_time);
        timeText=(TextView) findView(R.id.tv_time);
        recyclerView=(RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .useLinearLayout()
                .build();
        initPieHead();
        initBarFoot();
    }

    private void initPieHead() {
        // Inflated against the list's parent only for layout params and not attached, because it
        // is added later as an adapter header once pie data arrives.
        pieHeadView = inflater.inflate(R.layout.item_report_pie_head, (ViewGroup) recyclerView.getParent(),false);
        pieTitle = pieHeadView.findViewById(R.id.item_head_title);
        pieTitle.setText("班级报表");
        pieChart = pieHeadView.findViewById(R.id.item_head_pie);
        pieDetail=pieHeadView.findViewById(R.id.item_head_detail);
        setOnClick(pieDetail);
        ChartStyler.stylePieChart(pieChart);
        pieChart.setDrawHoleEnabled(true);
    }

    private void initBarFoot() {
        // Same detached inflation as the pie header; it becomes an adapter footer only when group
        // data exists.
        barFootView = inflater.inflate(R.layout.item_report_bar, (ViewGroup) recyclerView.getParent(),false);
        barChart=barFootView.findViewById(R.id.item_foot_bar);
        barDetail=barFootView.findViewById(R.id.item_foot_detail);
        setOnClick(barDetail);
        barTitle=barFootView.findViewById(R.id.item_foot_title);
        barTitle.setText("小组报表");
        ChartStyler.styleBarChart(barChart);
    }

    /**
     * Needs adapter to be non-null, so initData must already have created it before this method
     * runs.
     */
    @Override
    protected void initListener() {
        setOnClick(timeLayout);
        setOnClick(timeText);
        adapter.setListener(new ChartEntryListener() {
            @Override
            public void onEntrySelected(Entry e, int index) {
                // A tapped entry carries its ReportDailyBean as entry data, and that bean's id
                // narrows the request before action 543 is forwarded with the current range label.
                if(listener!=null) {
                    ReportDailyBean dailyBean = (ReportDailyBean) e.getData();
                    request.setEvaluationIndexId(dailyBean.getId());
                    listener.onAction(543,
                            request,
                            timeText.getText().toString());
                }
            }
        });
    }

    @Override
    protected void initData() {
        currentUser=DataSupport.findLast(UserBean.class);
        dateHelper = DateRangeUtil.getInstance();
        term = TermManager.getInstance().getCurrentTerm();
        initWheelItems();
        dailyReports = new ArrayList<>();
        adapter = new DailyReportListAdapter(dailyReports);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds four choices in a fixed order: this week, last week, this month and this term. Index
     * 0 of each range array is the start date and index 1 is the end date.
     */
    private void initWheelItems() {
        wheelItems=new ArrayList<>();
        WheelBean weekToday=new WheelBean();
        weekToday.setName("本周");
        startDate=dateHelper.getCurrentWeekRange()[0];
        endDate=dateHelper.getCurrentWeekRange()[1];
        // The current-week range is fetched again for the bean, so startDate/endDate and the first
        // choice hold the same pair.
        weekToday.setId(dateHelper.getCurrentWeekRange()[0]);
        weekToday.setCode(dateHelper.getCurrentWeekRange()[1]);
        wheelItems.add(weekToday);
        WheelBean weekLast=new WheelBean();
        weekLast.setName("上周");
        weekLast.setId(dateHelper.getLastWeekRange()[0]);
        weekLast.setCode(dateHelper.getLastWeekRange()[1]);
        wheelItems.add(weekLast);
        WheelBean thisMonth=new WheelBean();
        thisMonth.setName("本月");
        thisMonth.setId(dateHelper.getCurrentMonthRange()[0]);
        thisMonth.setCode(dateHelper.getCurrentMonthRange()[1]);
        wheelItems.add(thisMonth);
        WheelBean thisTerm= new WheelBean();
        thisTerm.setName("本期");
        // Needs a non-null term from TermManager; the term range is computed from it.
        thisTerm.setId(dateHelper.getTermRange(term)[0]);
        thisTerm.setCode(dateHelper.getTermRange(term)[1]);
        wheelItems.add(thisTerm);
    }

    @Override
    protected void loadData() {
        loadAll();
    }

    @Override
    protected void onClick(View v) {
        // Action codes 884 and 795 match the request tags of the group and item loads, so the
        // listener can tell which report's details were asked for.
        switch (v.getId()){
            case R.id.ll_time:
            case R.id.tv_time:
                showTimePopup();
                break;
            case R.id.item_foot_detail:
                //报表汇总
                if(listener!=null)
                    listener.onAction(884,
                            request,
                            timeText.getText().toString());
                break;
            case R.id.item_head_detail:
                //明细记录
                if(listener!=null)
                    listener.onAction(795,
                            request,
                            timeText.getText().toString());
                break;
        }
    }

    private void showTimePopup() {
        // Built once and reused; later calls only show it again below the time row.
        if (timePopup == null) {
            timePopup = new ListPopupWindow<>(context, 1.0f, ViewGroup.LayoutParams.WRAP_CONTENT);
            timePopup.setItems(wheelItems);
            timePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // A pick updates the label, swaps in the chosen range, closes the popup and
                    // reloads both reports with the new dates.
                    WheelBean wheelBean = wheelItems.get(position);
                    timeText.setText(wheelBean.getName());
                    startDate = wheelBean.getId();
                    endDate=wheelBean.getCode();
                    timePopup.dismiss();
                    loadAll();
                }
            });
            timePopup.setGravity(Gravity.CENTER);
            timePopup.setTextSize(14.0f);
            timePopup.setOutsideTouchable(true);
        }
        timePopup.showBelow(rootView, timeLayout);
    }

    /**
     * Fires both requests with the same request instance; each result comes back separately
     * through onItemAction.
     */
    private void loadAll() {
        loadDailyReport();
        loadDailyGroupReport();
    }

    private void loadDailyReport() {
        presenter.loadDailyReport(buildRequest(),795);
    }

    private void loadDailyGroupReport() {
        presenter.loadDailyGroupReport(buildRequest(),884);
    }

    /**
     * Mutates and returns the shared request rather than a copy. It needs term and currentUser
     * from initData to be non-null.
     */
    private DailyReportRequest buildRequest() {
        request.setEndDate(endDate);
        request.setStartDate(startDate);
        request.setTermId(term.getTermId());
        request.setSchoolId(currentUser.getOrganizationId());
        return request;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * requestId is the tag passed to the presenter, which selects how the BaseBean target is cast.
     */
    @Override
    public void onItemAction(Object data, int requestId) {
        BaseBean baseBean;
        switch (requestId){
            case 795:
                //表现项统计
                baseBean= (BaseBean) data;
                // The pie header is shown only for a non-empty list. A null or empty target
                // removes the header, but the list is still refreshed with that target.
                if (baseBean.getTarget()!=null && ((List) baseBean.getTarget()).size()>0){
                    showPieChart(pieChart,(List<ReportDailyBean>) baseBean.getTarget());
                }else {
                    adapter.removeHeaderViews();
                }
                dailyReports=(List<ReportDailyBean>) baseBean.getTarget();
                adapter.refreshData(dailyReports);//刷新列表
                break;
            case 884:
                //小组数量统计
                baseBean= (BaseBean) data;
                // A null target becomes an empty list, so showBarChart still runs and removes the
                // footer.
                List<DailyReportGroupBean> reportGroupBeans=(List<DailyReportGroupBean>) baseBean.getTarget();
                if (reportGroupBeans == null) {
                    reportGroupBeans = new ArrayList<>();
                }
                showBarChart(reportGroupBeans);
                break;

        }
    }

    private void showPieChart(PieChart pieChart, List<ReportDailyBean> beans) {
        List<PieEntry> entries = new ArrayList<>();
        double total=0;
        for (int i = 0; i <beans.size() ; i++) {
            ReportDailyBean bean = beans.get(i);
            // Slices use the absolute score because a pie cannot draw a negative share, while the
            // label keeps the signed score. For example, scores 5 and -3 give slices of 5 and 3
            // labelled "5分" and "-3分".
            entries.add(new PieEntry(((float)Math.abs(bean.getIndexScore())),
                    bean.getName()+":"+bean.getIndexScore()+"分",bean));
            // The total sums signed scores, so the example above shows a center text of "总分:2.0分";
            // the double concatenation adds ".0".
            total+=bean.getIndexScore();
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(ColorPalette.getPaletteList());
        PieData data = new PieData(dataSet);
        PercentFormatter formatter = new PercentFormatter();
        data.setValueFormatter(formatter);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        //动画
        pieChart.animateXY(2000, 2000);

        pieChart.setData(data);
        //中间显示总分
        pieChart.setCenterTextColor(context.getResources().getColor(R.color.colorPrimary));
        pieChart.setCenterText("总分:"+total+"分");

        pieChart.invalidate();
        // The header count check keeps repeated loads from stacking a second pie header.
        if(adapter.getHeaderCount()==0){
            adapter.addHeaderView(pieHeadView);
        }
    }

    private void showBarChart(List<DailyReportGroupBean> groupBeans) {
        int size = groupBeans.size();
        List<String> names=new ArrayList<>();
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            DailyReportGroupBean bean = groupBeans.get(i);
            // Each bar's x value is its list index, which lets LabelFormatter turn an x position
            // back into the group name at the same index.
            entries.add(new BarEntry(i,((float)bean.getNumber()),bean));
            names.add(bean.getName());
        }
        //绘制柱状图
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setDrawValues(true);
        dataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        dataSets.add(dataSet);
        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.6f);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps axis labels on whole x positions, so every label lines up with
        // a bar index.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(new DailyReportFragment.LabelFormatter(names));

        barChart.setData(data);
        barChart.animateX(2000);
        // The footer is added if missing and then removed if there are no groups. With three
        // groups it stays; with zero groups it is added and immediately removed, so it appears
        // only when data exists.
        if(adapter.getFooterCount()==0){
            adapter.addFooterView(barFootView);
        }
        if(size==0 && adapter.getFooterCount()>0){
            adapter.removeFooterViews();
        }
    }

    /**
     * Maps x-axis positions to group names.
     *
     */
    public class LabelFormatter implements IAxisValueFormatter {
        List<String> names=new ArrayList<>();
        public LabelFormatter(List<String> names){
            this.names=names;
        }
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Truncates the axis value to an index. Positions past the end are clamped to the last
            // name, so with names [A, B] a value of 3.0 shows B.
            int pos= (int) value;
            if(pos>=names.size())
                return names.get(names.size()-1);
            return names.get(pos);
        }
    }

    /**
     * reportRequid is one of 543 (entry tap), 795 (item detail) or 884 (group summary). dateName
     * is the time label's current text.
     */
    public interface ReportListener{
        void onAction(int reportRequid, DailyReportRequest request, String dateName);
    }
    public void setListener(ReportListener listener) {
        this.listener = listener;
    }
}
