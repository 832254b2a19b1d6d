/*
 * Shows a lesson evaluation report for one course: a pie chart header of per-index scores, a list
 * of those indexes, and a bar chart footer of group totals. Arguments supply a shared
 * LessonReportRequest that is mutated in place. The course and time popups and the presenter
 * replies all feed back into it and re-run requestReport. Presenter results come back through
 * onItemAction, matched by the same action codes that were passed to the presenter (216 for
 * courses, 732 for the index report, 21 for the group report). Taps on a chart entry or a detail
 * link are forwarded with that request to the ReportRequestListener.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.albevik.growthcompass2.adapter.ReportListAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.LessonReportRequest;
import com.albevik.growthcompass2.bean.response.ReportIndexBean;
import com.albevik.growthcompass2.bean.response.ReportIndexRoot;
import com.albevik.growthcompass2.bean.response.TeacherCourseBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.CountActionView;
import com.albevik.growthcompass2.callback.ChartEntryListener;
import com.albevik.growthcompass2.presenter.DailyReportPresenter;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.ColorPalette;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

public class LessonEvaluationReportFragment extends BaseFragment<CountActionView, DailyReportPresenter>
        implements CountActionView {

    /**
     * Labels for the time popup; a label's position plus 2 is the period type sent in the request,
     * so the order must stay in step with that mapping.
     */
    String[] timeOptions = {"本周", "上周", "本月", "本期"};
    LinearLayout timeLayout;
    TextView timeText;
    LinearLayout courseLayout;
    TextView courseText;
    RecyclerView recyclerView;
    ReportListAdapter adapter;
    ListPopupWindow<String> timePopup;
    LayoutInflater inflater;

    /**
     * Defaults to 2, the type for the first time option; initViews sets 5 instead when a
     * description is given.
     */
    private int periodType = 2;
    /**
     * Course currently shown; when still empty after the argument read, the first course from the
     * 216 reply fills it.
     */
    private String courseId;
    private TermBean term;
    private List<TeacherCourseBean> teacherCourses;
    ListPopupWindow<TeacherCourseBean> teacherCoursePopup;

    /**
     * Optional receiver for drill-down requests; every forwarding path checks it for null and does
     * nothing without it.
     */
    ReportRequestListener listener;
    LessonReportRequest request;
    int reportType;
    String description;
    boolean hasDescription;

    List<ReportIndexBean> indexBeans;
    BarChart barChart;
    PieChart pieChart;
    TextView barFootTitle;
    TextView barFootDetail;
    TextView pieHeadTitle;
    TextView pieHeadDetail;
    View pieHeadView;
    View barFootView;

    public void setListener(ReportRequestListener listener) {
        this.listener = listener;
    }

    /**
     * Packs the request, report type and description into the arguments bundle so onCreate can
     * read them back after the fragment is recreated.
     */
    public static LessonEvaluationReportFragment newInstance(LessonReportRequest request, int reportType, String description) {
        LessonEvaluationReportFragment fragment = new LessonEvaluationReportFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("request", request);
        bundle.putInt("type", reportType);
        bundle.putString("description", description);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            request = (LessonReportRequest) getArguments().getSerializable("request");
            reportType = getArguments().getInt("type");
            description = getArguments().getString("description");
            // An empty or null description counts as absent.
            hasDescription = !TextUtils.isEmpty(description);
            courseId=request.getCourseId();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_report;
    }

    @Override
    protected void initViews() {
        inflater = LayoutInflater.from(context);
        timeLayout=(LinearLayout)findView(R.id.ll_time);
        timeText = (TextView) findView(R.id.tv_time);
        // Without a description the first time option and type 2 are used; with one, the fixed
        // label and type 5 are used, and type 5 is also what the last time option maps to.
        if (TextUtils.isEmpty(description)) {
            timeText.setText(timeOptions[0]);
            periodType = 2;
        } else {
            timeText.setText("全部单元");
            periodType = 5;
        }
        courseLayout = (LinearLayout) findView(R.id.ll_course);
        courseText = (TextView) findView(R.id.tv_course);
        courseLayout.setVisibility(View.VISIBLE);
        // An empty course name is shown with the fallback label until a course is chosen.
        courseText.setText(TextUtils.isEmpty(request.getCourseName())?"全部":request.getCourseName());
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).useLinearLayout().build();
        initPieHead();
        initBarFoot();
    }

    private void initPieHead() {
        // Inflated against the list's parent without attaching; the view is added later as an
        // adapter header by fillPieChart, and only once data has arrived.
        pieHeadView = inflater.inflate(R.layout.item_report_pie_head, (ViewGroup) recyclerView.getParent(), false);
        pieHeadTitle = (TextView) pieHeadView.findViewById(R.id.item_head_title);
        pieHeadTitle.setText("总览");
        pieChart = (PieChart) pieHeadView.findViewById(R.id.item_head_pie);
        pieHeadDetail = (TextView) pieHeadView.findViewById(R.id.item_head_detail);
        setOnClick(pieHeadDetail);
        ChartStyler.stylePieChart(pieChart);
        pieChart.setDrawHoleEnabled(true);
    }

    private void initBarFoot() {
        // Built the same way as the pie header and added as an adapter footer by fillBarChart.
        barFootView = inflater.inflate(R.layout.item_report_bar, (ViewGroup) recyclerView.getParent(), false);
        barChart = (BarChart) barFootView.findViewById(R.id.item_foot_bar);
        barFootDetail = (TextView) barFootView.findViewById(R.id.item_foot_detail);
        setOnClick(barFootDetail);
        barFootTitle = (TextView) barFootView.findViewById(R.id.item_foot_title);
        barFootTitle.setText("小组报表");
        ChartStyler.styleBarChart(barChart);
    }


    @Override
    protected void setListeners() {
        setOnClick(courseLayout);
        setOnClick(courseText);
        setOnClick(timeLayout);
        setOnClick(timeText);
        // Uses the adapter created in initData, so initData must have run before this. A selected
        // chart entry carries its ReportIndexBean as data, and that index id is written into the
        // shared request before it is forwarded.
        adapter.setListener(new ChartEntryListener() {
            @Override
            public void onEntrySelected(Entry e, int position) {
                if (listener != null) {
                    ReportIndexBean indexBean = (ReportIndexBean) e.getData();
                    request.setIndexId(indexBean.getIndexId());
                    listener.onReportRequested(922, request, timeText.getText().toString());
                }

            }
        });
    }

    @Override
    protected void initData() {
        teacherCourses = new ArrayList<>();
        indexBeans = new ArrayList<>();
        // An empty term id means the current term. For a given term id, the time selector is
        // hidden unless that term is flagged as current (isCurrentTerm 1).
        if (TextUtils.isEmpty(request.getTermId())) {
            term = TermManager.getInstance().getCurrentTerm();
        } else {
            term = TermManager.getInstance().getTermById(request.getTermId());
            if (term.getIsCurrentTerm() != 1) {
                timeLayout.setVisibility(View.GONE);
            }
        }
        adapter = new ReportListAdapter(indexBeans);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The teacher id is sent only when the request already names a course; otherwise an empty
        // string is sent. refreshReport loads nothing yet if no course id is known; the 216 reply
        // then picks the first course and refreshes.
        presenter.loadTeacherCourse(TextUtils.isEmpty(request.getCourseId())?"":request.getTeacherId(), request.getClassId(), 216);
        refreshReport();
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
            case R.id.tv_time:
                showTimePopup();
                break;
            case R.id.tv_course:
            case R.id.ll_course:
                showCoursePopup();
                break;
            case R.id.item_foot_detail:
                if (listener != null) {
                    // Member type 2 is set on the shared request before forwarding code 21; the
                    // head-detail branch sets 1 instead. The value therefore stays whatever the
                    // last tap left.
                    request.setMemberType(2);
                    listener.onReportRequested(21, request, timeText.getText().toString());
                }
                break;
            case R.id.item_head_detail:
                if (listener != null) {
                    request.setMemberType(1);
                    listener.onReportRequested(732, request, timeText.getText().toString());
                }
                break;
        }
    }

    private void showTimePopup() {
        // The popup is created lazily once and reused on later taps.
        if (timePopup == null) {
            timePopup = new ListPopupWindow<>(context, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            timePopup.setItems(Arrays.asList(timeOptions));
            timePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    timeText.setText(timeOptions[position]);
                    // period types start at 2 for the first time option
                    periodType = position + 2;
                    refreshReport();
                    timePopup.dismiss();
                }
            });
            timePopup.setGravity(Gravity.CENTER);
            timePopup.setTextSize(14);
            timePopup.setOutsideTouchable(true);
        }

        timePopup.showBelow(findView(R.id.daiyl_ll), timeLayout);
    }

    private void showCoursePopup() {
        // Created once and reused; its item list is refreshed on every call below.
        if (teacherCoursePopup == null) {
            teacherCoursePopup = new ListPopupWindow<>(context, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            teacherCoursePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes the current teacherCourses list, which matches the
                    // popup items because setItems is called with that list each time before
                    // showing.
                    TeacherCourseBean teacherCourse = teacherCourses.get(position);
                    courseText.setText(teacherCourse.getKCMC());
                    courseId = teacherCourse.getRKKCH();
                    if (timePopup!=null){
                        timePopup.setItems(Arrays.asList(timeOptions));
                    }
                    // Picking the course already in the request does not reload the report.
                    if (!courseId.equals(request.getCourseId())) {
                        request.setCourseId(courseId);
                        refreshReport();
                    }
                    teacherCoursePopup.dismiss();
                }
            });
            teacherCoursePopup.setGravity(Gravity.CENTER);
            teacherCoursePopup.setTextSize(14);
            teacherCoursePopup.setOutsideTouchable(true);
        }
        // The courses may have come since the popup was made, as a new list.
        teacherCoursePopup.setItems(teacherCourses);
        // With zero or one course there is nothing to choose, so the popup is not shown.
        if (teacherCourses.size() > 1) {
            teacherCoursePopup.showBelow(findView(R.id.daiyl_ll), courseLayout);
        }
    }

    /**
     * Copies the selected course, period and term onto the shared request. The school id comes
     * from the last stored UserBean via LitePal. Both reports are requested only when a course id
     * is known, and their action codes route the replies in onItemAction.
     */
    private void requestReport() {
        request.setCourseId(courseId);
        request.setPeriodType(periodType);
        request.setTermId(term.getTermId());
        request.setSchoolId(DataSupport.findLast(UserBean.class).getOrganizationId());
        if (!TextUtils.isEmpty(courseId)) {
            presenter.loadLessonReport(request, 732);
            presenter.loadLessonGroupReport(request, 21);
        }

    }

    /**
     * Single entry point for reloads from the popups, loadData and the course reply.
     */
    private void refreshReport() {
        requestReport();
    }

    @Override
    public void showLoading() {
        showPopup();
    }

    @Override
    public void hideLoading() {
        dismissPopup();
    }

    /**
     * Errors are ignored here; the charts keep their last data.
     */
    @Override
    public void showError(String error) {

    }

    @Override
    public void onItemAction(Object o, int action) {
        switch (action) {
            case 21:
                // Group report reply: each root becomes one bar.
                BaseBean<List<ReportIndexRoot>> groupBaseBean = (BaseBean<List<ReportIndexRoot>>) o;
                List<ReportIndexRoot> indexRoots = groupBaseBean.getTarget();
                fillBarChart(indexRoots);
                break;
            case 216:
                // Replaces the list reference, so showCoursePopup must call setItems with the new
                // list before showing.
                teacherCourses = (List<TeacherCourseBean>) ((BaseBean) o).getTarget();
                if (teacherCourses != null && teacherCourses.size() > 0) {
                    TeacherCourseBean courseBean = teacherCourses.get(0);
                    // A course already fixed by arguments or a popup pick is kept; the first
                    // course is applied only when none is set.
                    if (TextUtils.isEmpty(courseId)) {
                        courseId = teacherCourses.get(0).getRKKCH();
                        courseText.setText(courseBean.getKCMC());
                        refreshReport();
                    }
                }
                break;
            case 732:
                BaseBean<ReportIndexRoot> reportIndexRootBaseBean = (BaseBean<ReportIndexRoot>) o;
                // An empty or missing index list removes the pie header; otherwise fillPieChart
                // adds it if it is absent. The list rows are replaced in both cases.
                if (reportIndexRootBaseBean.getTarget().getList() == null || reportIndexRootBaseBean.getTarget().getList().size() <= 0) {
                    adapter.removeAllHeaderView();
                } else {
                    fillPieChart(pieChart, reportIndexRootBaseBean.getTarget());
                }
                adapter.setData(reportIndexRootBaseBean.getTarget().getList());
                break;

        }
    }


    /**
     * Each slice is sized by the absolute score but labelled with the signed score, while the
     * center total sums the signed scores. For example, scores 8 and -2 give slices of 8 and 2,
     * with center text "总分:6.00分".
     */
    private void fillPieChart(PieChart pieChart, ReportIndexRoot report) {
        List<PieEntry> entries = new ArrayList<>();
        List<ReportIndexBean> indexBeans = report.getList();
        double total = 0;
        for (int i = 0; i < indexBeans.size(); i++) {
            ReportIndexBean indexBean = indexBeans.get(i);
            entries.add(new PieEntry(
                    (float) Math.abs(indexBean.getScore()),
                    indexBean.getIndexName() + ":" + indexBean.getScore() + "分",
                    indexBean
            ));
            total += indexBean.getScore();
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(ColorPalette.getPaletteList());
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.animateXY(2000, 2000);
        pieChart.setData(data);
        pieChart.setCenterTextColor(context.getResources().getColor(R.color.colorPrimary));
        pieChart.setCenterText("总分:" + new DecimalFormat("0.00").format(total) + "分");
        pieChart.invalidate();
        // Keeps the header from being added twice on repeated reports.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(pieHeadView);
        }
    }

    /**
     * Maps a bar's x value to its group name: x is truncated to an int index, and any index past
     * the end of the labels gives an empty label.
     */
    public class CourseLabelFormatter implements IAxisValueFormatter {

        List<String> labels;

        public CourseLabelFormatter(List<String> labels) {
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(float v, AxisBase axisBase) {
            int index = (int) v;
            return index < labels.size() ? labels.get(index) : "";
        }
    }

    private void fillBarChart(List<ReportIndexRoot> reports) {
        int count = reports.size();
        List<String> labels = new ArrayList<>();
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        for (int i = 0; i < count; i++) {
            ReportIndexRoot report = reports.get(i);
            // The bar x position is the list index, so it lines up with labels and the formatter;
            // the root is attached as entry data.
            entries.add(new BarEntry(i, (float) report.getTotalScore(), report));
            labels.add(report.getObjectName());
        }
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
        // Granularity 1 keeps axis values on whole indexes, so each label maps to exactly one bar.
        xAxis.setGranularity(1);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(new CourseLabelFormatter(labels));

        barChart.setData(data);
        barChart.animateX(2000);
        // The footer is added on the first non-duplicate call and then removed again when there
        // are no groups. After this method it is present only if count is above zero.
        if (adapter.getFooterLayoutCount() == 0) {
            adapter.addFooterView(barFootView);
        }
        if (count==0&&adapter.getFooterLayoutCount()>0){
            adapter.removeAllFooterView();
        }
    }


    /**
     * Receives a type code, the shared and already-updated request, and the visible time label; in
     * this fragment the codes are 922 for an entry tap, 21 for the group detail, and 732 for the
     * overview detail.
     */
    public interface ReportRequestListener {
        void onReportRequested(int type, LessonReportRequest request, String timeFlag);
    }
}
