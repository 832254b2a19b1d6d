/*
 * Shows a student's report for one dimension with three pies. The first is the dimension's
 * sub-score breakdown; the second and third come from two lesson-report requests for activity
 * types 3 and 4. loadData reads the last saved user and then sends the three presenter requests.
 * onCheckItemClick routes each reply by request code: TYPE_DIMENSION goes to the breakdown, 531 to
 * the daily pie and 542 to the school pie. Lifting a finger off the daily or school pie opens a
 * detailed report of the same activity type. Every request and both touch handlers read user, so
 * they rely on loadData having set it.
 */
package com.albevik.growthcompass2.ui.growthreport;

import android.content.Intent;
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
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.request.GrowthReportRequest;
import com.albevik.growthcompass2.bean.request.LessonReportRequest;
import com.albevik.growthcompass2.bean.response.DimensionReportBean;
import com.albevik.growthcompass2.bean.response.ReportIndexBean;
import com.albevik.growthcompass2.bean.response.ReportIndexRoot;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.CheckContract;
import com.albevik.growthcompass2.presenter.StudentGrowthPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.ui.LessonEvaluationReportDetailActivity;
import com.albevik.growthcompass2.ui.LessonReportActivity;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.ColorPalette;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MoralityReportActivity extends BaseActivity<CheckContract, StudentGrowthPresenter> implements CheckContract {

    /**
     * Filled from the intent extras in readArguments and left null when the intent has none. They
     * are reused by every request and by both chart touch handlers.
     */
    private String studentId;
    private String studentName;
    private String className;
    private String classId;
    private String termId;
    private String dimensionName;
    private String dimensionId;
    /**
     * This is the latest UserBean row from LitePal. It supplies the class id, organization id and
     * teacher id for the requests built here.
     */
    private UserBean user;

    @Override
    protected void readArguments(Intent arguments) {
        super.readArguments(arguments);
        Bundle extras = arguments.getExtras();
        if (extras != null) {
            studentId = extras.getString("studentId");
            studentName = extras.getString("studentName");
            classId = extras.getString("classId");
            className = extras.getString("className");
            termId = extras.getString("termId");
            dimensionId = extras.getString("dimensionId");
            dimensionName = extras.getString("dimensionName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_morality_report;
    }

    /**
     * The dimension pie is filled by TYPE_DIMENSION, dailyChart by code 531 (activity type 3) and
     * schoolChart by code 542 (activity type 4).
     */
    PieChart moralityChart;
    PieChart dailyChart;
    PieChart schoolChart;
    TextView dailyTitleText;
    TextView schoolTitleText;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar();
        setTitle(dimensionName);

        moralityChart = (PieChart) findView(R.id.report_growth_morality_pie);
        dailyChart = (PieChart) findView(R.id.report_growth_morality_daily_pie);
        schoolChart = (PieChart) findView(R.id.report_growth_morality_school_pie);
        // Shared styling comes first, and the holes are switched on after it, so all three pies
        // are drawn as rings.
        ChartStyler.stylePieChart(moralityChart);
        ChartStyler.stylePieChart(dailyChart);
        ChartStyler.stylePieChart(schoolChart);
        moralityChart.setDrawHoleEnabled(true);
        dailyChart.setDrawHoleEnabled(true);
        schoolChart.setDrawHoleEnabled(true);
        dailyTitleText = (TextView) findView(R.id.tv_morality1);
        schoolTitleText = (TextView) findView(R.id.tv_morality2);
    }


    @Override
    protected void bindListeners() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Releasing a touch on a chart opens its detailed report.
        dailyChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP is checked, so any touch that ends on the chart opens the report
                // once, including one that drags or rotates it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Bundle bundle = new Bundle();
                    LessonReportRequest request = new LessonReportRequest();
                    // Activity type 3 matches the request that fills this chart. The class id
                    // comes from the stored user, not from the classId extra.
                    request.setClassId(user.getClassId());
                    request.setTermId(termId);
                    request.setStudentId(studentId);
                    request.setActivityType(3);
                    bundle.putSerializable("request", request);
                    bundle.putInt("evaluationType", 3);
                    bundle.putInt("type", 1);
                    bundle.putInt("peroidType", 5);
                    bundle.putString("studentId", studentId);
                    bundle.putString("termId", termId);
                    openActivity(LessonEvaluationReportDetailActivity.class, bundle);
                }
                // Returning false leaves the event unconsumed, so the chart's own touch handling
                // still runs.
                return false;
            }
        });

        schoolChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    submitDailyReport();
                }
                return false;
            }
        });
    }


    /**
     * Opens LessonReportActivity with type 994, the request and evaluationType 4, the same
     * activity type that fills the school pie. The teacher and class ids come from user, so
     * loadData must have run first.
     */
    private void submitDailyReport() {

        DailyReportRequest request = new DailyReportRequest();
        request.setStudentId(studentId);
        request.setStudentName(studentName);
        request.setTeacherId(user.getUserId());
        request.setTermId(termId);
        request.setDescription("本期");
        request.setClassId(user.getClassId());

        Bundle bundle = new Bundle();
        bundle.putInt("type", 994);
        bundle.putSerializable("request", request);
        bundle.putInt("evaluationType", 4);
        openActivity(LessonReportActivity.class, bundle);
    }

    @Override
    protected void loadData() {
        user = DataSupport.findLast(UserBean.class);
        requestDimensionDetail();

        // The dimension request and the two lesson requests are independent, and each reply fills
        // its own chart.
        requestLessonReports();
    }

    private void requestDimensionDetail() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setTermId(termId);
        request.setSchoolId(user.getOrganizationId());
        request.setDimensionalityId(dimensionId);
        presenter.loadDimensionalityDetail(request, StudentGrowthPresenter.TYPE_DIMENSION);
    }

    private void requestLessonReports() {
        // The two calls differ only in activity type and reply code: type 4 returns as 542 to the
        // school pie and type 3 returns as 531 to the daily pie.
        presenter.loadLessonStudentReport(buildLessonRequest(4), 542);
        presenter.loadLessonStudentReport(buildLessonRequest(3), 531);
    }


    /**
     * Builds a request for the first page of ten rows, with period type 5 and member type 1.
     */
    private LessonReportRequest buildLessonRequest(int type) {
        LessonReportRequest request = new LessonReportRequest();
        request.setClassId(user.getClassId());
        request.setTermId(termId);
        request.setActivityType(type);
        request.setPeriodType(5);
        request.setStudentId(user.getStudentId());
        request.setMemberType(1);
        request.setTermId(termId);
        request.setSchoolId(user.getOrganizationId());
        // Setters run in order, so this call replaces the user's student id set above, and the
        // request targets the student from the intent. termId is also set twice, with the same
        // value both times.
        request.setStudentId(studentId);

        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(1);
        pagerInfo.setPageSize(10);
        request.setPagerInfo(pagerInfo);
        return request;
    }

    @Override
    protected void onViewClick(View view) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onCheckItemClick(Object object, int requestCode) {
        // Each cast follows the request code, so a code must keep pairing with its payload type.
        // Any other code is ignored.
        if (requestCode == StudentGrowthPresenter.TYPE_DIMENSION) {
            BaseBean<List<DimensionReportBean>> baseData = (BaseBean<List<DimensionReportBean>>) object;
            List<DimensionReportBean> list = baseData.getTarget();
            showDimensionChart(list);

        } else if (requestCode == 531) {
            BaseBean<List<ReportIndexRoot>> baseData = (BaseBean<List<ReportIndexRoot>>) object;
            List<ReportIndexRoot> target = baseData.getTarget();
            showDailyChart(target);
        } else if (requestCode == 542) {
            BaseBean<List<ReportIndexRoot>> baseData = (BaseBean<List<ReportIndexRoot>>) object;
            List<ReportIndexRoot> target = baseData.getTarget();
            showSchoolChart(target);
        }
    }

    private void showDimensionChart(List<DimensionReportBean> list) {
        // An empty or missing breakdown hides the card with id cardview rather than drawing an
        // empty pie.
        if (list == null || list.size() == 0) {
            findView(R.id.cardview).setVisibility(View.GONE);
            return;
        }
        List<PieEntry> values = new ArrayList<>();
        for (DimensionReportBean bean : list) {
            // The slice size is the score as float, and the label pairs the name with the raw
            // score.
            values.add(new PieEntry((float) bean.getScore(), bean.getName() + ":" + bean.getScore()));
        }
        PieDataSet dataSet = new PieDataSet(values, "");
        dataSet.setColors(ColorPalette.getPaletteList());

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        moralityChart.animateXY(2000, 2000);
        moralityChart.setData(data);
        moralityChart.invalidate();
    }

    /**
     * A null or empty reply returns early and leaves the daily pie with no data. Unlike the
     * breakdown, no card is hidden.
     */
    private void showDailyChart(List<ReportIndexRoot> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Only the first root's index list is plotted; any further roots are ignored.
        List<ReportIndexBean> indexList = list.get(0).getList();
        List<PieEntry> values = new ArrayList<>();
        for (int i = 0; i < indexList.size(); i++) {
            ReportIndexBean bean = indexList.get(i);
            // Slices need non-negative sizes, so the absolute score sets the size while the label
            // keeps the sign. A score of -3 gives a slice of size 3 whose label still shows -3
            // followed by 分. The bean is attached as the entry's data.
            values.add(new PieEntry((float) Math.abs(bean.getScore()), bean.getIndexName() + ":" + bean.getScore() + "分", bean));
        }

        PieDataSet dataSet = new PieDataSet(values, "");
        dataSet.setColors(ColorPalette.getPaletteList());

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        dailyChart.animateXY(2000, 2000);
        dailyChart.setData(data);
        dailyChart.invalidate();
    }

    /**
     * Same drawing as showDailyChart, but for the 542 reply, and it fills schoolChart.
     */
    private void showSchoolChart(List<ReportIndexRoot> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        List<ReportIndexBean> indexList = list.get(0).getList();
        List<PieEntry> values = new ArrayList<>();
        for (int i = 0; i < indexList.size(); i++) {
            ReportIndexBean bean = indexList.get(i);
            values.add(new PieEntry((float) Math.abs(bean.getScore()), bean.getIndexName() + ":" + bean.getScore() + "分", bean));
        }

        PieDataSet dataSet = new PieDataSet(values, "");
        dataSet.setColors(ColorPalette.getPaletteList());

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        schoolChart.animateXY(2000, 2000);
        schoolChart.setData(data);
        schoolChart.invalidate();
    }


}
