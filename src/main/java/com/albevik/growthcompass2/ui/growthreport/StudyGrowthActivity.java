/*
 * Shows one student's study growth report for a dimension and term. It draws a pie of dimension
 * scores, a radar chart comparing the student with class averages per course, and grouped bar
 * charts for end-of-term and composite scores. loadData first reads the most recently stored
 * UserBean, because both requests take the school id from it, and then fires two presenter
 * requests. Both replies arrive in onCheckItemClick and are told apart by
 * StudentGrowthPresenter.TYPE_DIMENSION; any other result code is handled as the study data. The
 * detail link opens the lesson evaluation report with this class, term and student.
 */
package com.albevik.growthcompass2.ui.growthreport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.StudyReportCourseAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GrowthReportRequest;
import com.albevik.growthcompass2.bean.request.LessonReportRequest;
import com.albevik.growthcompass2.bean.response.CourseGradeBean;
import com.albevik.growthcompass2.bean.response.DimensionReportBean;
import com.albevik.growthcompass2.bean.response.StudyReportBean;
import com.albevik.growthcompass2.bean.response.StudyReportRadarBean;
import com.albevik.growthcompass2.bean.response.StudyReportRoot;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.CheckContract;
import com.albevik.growthcompass2.formatter.AxisLabelFormatter;
import com.albevik.growthcompass2.presenter.StudentGrowthPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.ui.LessonEvaluationReportDetailActivity;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.ColorPalette;
import com.albevik.growthcompass2.widget.flexbox.FlexLayout;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * <title>学成长报告 - 学习成长
 */

public class StudyGrowthActivity extends BaseActivity<CheckContract, StudentGrowthPresenter> implements CheckContract {

    PieChart termPieChart;
    FlexLayout termFlexLayout;
    BarChart termBarChart;

    RadarChart radarChart;

    TextView detailText;

    FlexLayout compositeFlexLayout;
    BarChart compositeBarChart;


    /**
     * courseGrades is replaced by each study reply in onCheckItemClick. The field reportList holds
     * that reply's end-of-term list.
     */
    private List<CourseGradeBean> courseGrades;
    private String studentId;
    private String studentName;
    private String classId;
    private String className;
    private String termId;
    /**
     * dimensionName becomes the page title, and dimensionId selects the dimension for the pie
     * request.
     */
    private String dimensionName;
    private String dimensionId;
    private List<StudyReportBean> reportList;

    /**
     * Loaded in loadData before either request helper runs, since both read its organization id.
     */
    private UserBean user;

    @Override
    protected void readArguments(Intent intent) {
        super.readArguments(intent);
        Bundle extras = intent.getExtras();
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
        return R.layout.activity_study_growth;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        // The title comes from the dimensionName extra, so readArguments must already have run.
        setTitle(dimensionName);

        termPieChart = (PieChart) findView(R.id.report_growth_morality_pie);
        ChartStyler.stylePieChart(termPieChart);
        // Set after ChartStyler's shared styling, so this hole setting is the one in effect.
        termPieChart.setDrawHoleEnabled(true);

        termFlexLayout = (FlexLayout) findView(R.id.flexLayout_term);
        termBarChart = (BarChart) findView(R.id.report_bar_term);
        ChartStyler.styleBarChart(termBarChart);

        radarChart = (RadarChart) findView(R.id.report_radar_chart);
        ChartStyler.styleRadarChart(radarChart);
        // The legend names the radar data sets, which share the same axes and differ only by
        // colour.
        radarChart.getLegend().setEnabled(true);

        detailText = (TextView) findView(R.id.tv_detail);

        compositeFlexLayout = (FlexLayout) findView(R.id.flexLayout_composit);
        // Only the composite bar chart is visible. onCheckItemClick still gives this hidden layout
        // an adapter.
        compositeFlexLayout.setVisibility(View.GONE);
        compositeBarChart = (BarChart) findView(R.id.report_bar_composit);
        ChartStyler.styleBarChart(compositeBarChart);
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setOnClick(detailText);
    }

    @Override
    protected void loadData() {
        // Last saved UserBean row from the LitePal database. Its organization id becomes the
        // school id in both requests below.
        user = DataSupport.findLast(UserBean.class);
        courseGrades = new ArrayList<>();

        requestDimensionDetail();
        requestStudyData();
    }

    private void requestDimensionDetail() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setTermId(termId);
        request.setSchoolId(user.getOrganizationId());
        request.setDimensionalityId(dimensionId);

        // TYPE_DIMENSION comes back with the reply, so onCheckItemClick routes it to the pie
        // chart.
        presenter.loadDimensionalityDetail(request, StudentGrowthPresenter.TYPE_DIMENSION);
    }

    private void requestStudyData() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setClassId(classId);
        request.setTermId(termId);
        request.setSchoolId(user.getOrganizationId());

        // No result code is passed here. onCheckItemClick handles every code other than
        // TYPE_DIMENSION as this study reply.
        presenter.loadStudy(request);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_detail:
                Bundle bundle = new Bundle();
                LessonReportRequest request = new LessonReportRequest();
                request.setClassId(classId);
                request.setTermId(termId);
                // The detail screen receives its own request for the same class and term, plus the
                // student and term ids and fixed period and evaluation type values.
                request.setActivityType(1);
                bundle.putSerializable("request", request);
                bundle.putString("studentId", studentId);
                bundle.putString("termId", termId);
                bundle.putInt("peroidType", 5);
                bundle.putInt("evaluationType", 1);
                openActivity(LessonEvaluationReportDetailActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        loadingView.show(anchorView);
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onCheckItemClick(Object data, int resultCode) {
        if (resultCode == StudentGrowthPresenter.TYPE_DIMENSION) {
            BaseBean bean = (BaseBean) data;
            List<DimensionReportBean> reports = (List<DimensionReportBean>) bean.getTarget();
            showDimensionPie(reports);
        } else {
            BaseBean bean = (BaseBean) data;
            StudyReportRoot root = (StudyReportRoot) bean.getTarget();
            // courseGrades is kept from the reply, while the radar chart is drawn from getEdsList.
            courseGrades = root.getCourseGradeList();
            showRadarChart(root.getEdsList());

            reportList = root.getEndOfTerm();
            // Missing or empty end-of-term data hides the whole term card instead of drawing an
            // empty chart.
            if (reportList == null || reportList.size() == 0) {
                findView(R.id.card_term).setVisibility(View.GONE);
            } else {

                findView(R.id.card_term).setVisibility(View.VISIBLE);
                termFlexLayout.setAdapter(new StudyReportCourseAdapter(reportList, true));
                showBarChart(reportList, termBarChart);
            }

            // This local list shadows the field, so the field keeps the end-of-term data while the
            // composite charts get the synthesize list. showBarChart draws nothing if that list is
            // null.
            List<StudyReportBean> reportList = root.getSynthesize();
            compositeFlexLayout.setAdapter(new StudyReportCourseAdapter(reportList, true));
            showBarChart(reportList, compositeBarChart);
        }
    }

    private void showDimensionPie(List<DimensionReportBean> reports) {
        // With no dimension scores the whole pie card is hidden.
        if (reports == null || reports.size() == 0) {
            findView(R.id.cardview).setVisibility(View.GONE);
        } else {
            List<PieEntry> pieEntries = new ArrayList<>();
            for (DimensionReportBean bean : reports) {
                // Each slice's value is the raw score, and its label joins the dimension name and
                // score with a colon, so the label repeats the number the slice is sized by.
                pieEntries.add(new PieEntry((float) bean.getScore(), bean.getName() + ":" + bean.getScore()));
            }

            PieDataSet dataSet = new PieDataSet(pieEntries, "");
            dataSet.setColors(ColorPalette.getPaletteList());
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());

            data.setValueTextSize(11f);
            data.setValueTextColor(Color.WHITE);
            // Animates both axes over 2000 ms. invalidate then forces a redraw with the new data.
            termPieChart.animateXY(2000, 2000);
            termPieChart.setData(data);
            termPieChart.invalidate();
        }
    }


    /**
     * Builds one entry per course, in list order, for the student score, class average and grade
     * average, each carrying its bean as entry data. Entry i lines up with courseNames.get(i),
     * which AxisLabelFormatter uses for the spoke labels. The chart data holds the personal and
     * class sets, coloured with palette entries 0 and 1 and filled at alpha 85 of 255.
     */
    private void showRadarChart(List<StudyReportRadarBean> list) {
        List<String> courseNames = new ArrayList<>();
        List<RadarEntry> entryList1 = new ArrayList<>();
        List<RadarEntry> entryList2 = new ArrayList<>();
        List<RadarEntry> entryList3 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            StudyReportRadarBean bean = list.get(i);
            RadarEntry entry1 = new RadarEntry((float) bean.getStudentScore(), bean);
            entryList1.add(entry1);

            RadarEntry entry2 = new RadarEntry((float) bean.getClassAVGScore(), bean);
            entryList2.add(entry2);

            RadarEntry entry3 = new RadarEntry((float) bean.getGradeAVGScore(), bean);
            entryList3.add(entry3);

            courseNames.add(bean.getName());
        }

        XAxis xAxis = radarChart.getXAxis();
        xAxis.setValueFormatter(new AxisLabelFormatter(courseNames));

        RadarDataSet dataSet1 = new RadarDataSet(entryList1, "个人表现");
        dataSet1.setColor(ColorPalette.getPaletteList().get(0));
        dataSet1.setFillColor(ColorPalette.getPaletteList().get(0));
        dataSet1.setDrawFilled(true);
        dataSet1.setFillAlpha(85);
        dataSet1.setLineWidth(1f);
        dataSet1.setDrawHighlightCircleEnabled(true);
        dataSet1.setDrawHighlightIndicators(false);

        RadarDataSet dataSet2 = new RadarDataSet(entryList2, "班级表现");
        dataSet2.setColor(ColorPalette.getPaletteList().get(1));
        dataSet2.setFillColor(ColorPalette.getPaletteList().get(1));
        dataSet2.setDrawFilled(true);
        dataSet2.setFillAlpha(85);
        dataSet2.setLineWidth(1f);
        dataSet2.setDrawHighlightCircleEnabled(true);
        dataSet2.setDrawHighlightIndicators(false);

        RadarDataSet dataSet3 = new RadarDataSet(entryList3, "年级表现");
        dataSet3.setColor(ColorPalette.getPaletteList().get(2));
        dataSet3.setFillColor(ColorPalette.getPaletteList().get(2));
        dataSet3.setDrawFilled(true);
        dataSet3.setFillAlpha(85);
        dataSet3.setLineWidth(1f);
        dataSet3.setDrawHighlightCircleEnabled(true);
        dataSet3.setDrawHighlightIndicators(false);

        List<IRadarDataSet> sets = new ArrayList<>();
        sets.add(dataSet1);
        sets.add(dataSet2);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        // Values are hidden so only the filled shapes show. The text size and colour take effect
        // only if values are switched back on.
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);
        radarChart.setData(data);
        radarChart.invalidate();
    }

    /**
     * Draws personal score against class average per course as grouped bars in the given chart, so
     * the term and composite charts share one routine. The first call creates the two data sets.
     * When the chart already has data, new values are swapped into the existing sets, which keeps
     * their styling. A null list leaves the chart untouched.
     */
    private void showBarChart(List<StudyReportBean> reportList, BarChart barChart) {
        if (reportList != null) {
            int groupCount = reportList.size();//组数
            float groupSpace = 0.1f;//组间距
            float barSpace = 0f;
            // (barWidth + barSpace) * 2(2个为一小组) + groupSpace = 1.00 -> interval per "group"
            float barWidth = (1f - groupSpace) / 2 - barSpace; //单个条形宽度

            List<String> courseNames = new ArrayList<>();

            ArrayList<BarEntry> personScores = new ArrayList<>();
            ArrayList<BarEntry> classAverages = new ArrayList<>();
            ArrayList<BarEntry> gradeAverages = new ArrayList<>();
            for (int i = 0; i < groupCount; i++) {
                StudyReportBean bean = reportList.get(i);
                // Bars start at x = i, but groupBars below moves them into groups that start at x
                // 0.
                BarEntry barEntry = new BarEntry(i, (float) bean.getPersonScore(), bean);
                personScores.add(barEntry);
                BarEntry barEntry1 = new BarEntry(i, (float) bean.getClassAVGScore(), bean);
                classAverages.add(barEntry1);
                BarEntry barEntry2 = new BarEntry(i, (float) bean.getGradeAVGScore(), bean);
                gradeAverages.add(barEntry2);

                courseNames.add(bean.getCourseName());
            }

            XAxis xAxis = barChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(groupCount);
            // With granularity 1 and centred labels, label i sits at i + 0.5, the middle of group
            // i, once the bars are grouped.
            xAxis.setCenterAxisLabels(true);
            xAxis.setDrawLabels(true);
            xAxis.setValueFormatter(new AxisLabelFormatter(courseNames));
            barChart.getLegend().setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
            barChart.getLegend().setForm(Legend.LegendForm.CIRCLE);
            barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            barChart.getXAxis().setDrawGridLines(false);
            barChart.getAxisRight().setEnabled(false);
            barChart.getAxisLeft().setDrawGridLines(false);

            // Reuses the first two existing data sets and replaces their values. Both notify calls
            // are needed so that the data bounds and the chart's axes are recalculated.
            if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {

                BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
                BarDataSet set2 = (BarDataSet) barChart.getData().getDataSetByIndex(1);
                set1.setValues(personScores);
                set2.setValues(classAverages);

                barChart.getData().notifyDataChanged();
                barChart.notifyDataSetChanged();

            } else {


                BarDataSet set1 = new BarDataSet(personScores, "个人");
                set1.setColor(ColorPalette.getPaletteList().get(0));
                BarDataSet set2 = new BarDataSet(classAverages, "班级");
                set2.setColor(ColorPalette.getPaletteList().get(1));

                set1.setDrawValues(false);
                set2.setDrawValues(false);


                BarData data = new BarData(set1, set2);
                data.setValueTextSize(10f);
                // This width is overridden by setBarWidth(barWidth) after the branch, before the
                // bars are grouped.
                data.setBarWidth(0.6f);
                data.setValueFormatter(new DefaultValueFormatter(2));

                barChart.setData(data);


            }

            // The width must be final before the group width is computed. With groupSpace 0.1 and
            // barSpace 0, barWidth is (1 - 0.1) / 2 = 0.45, so getGroupWidth gives 0.45 × 2 + 0.1
            // = 1.0, and five courses span x from 0 to 5.0.
            barChart.getBarData().setBarWidth(barWidth);
            barChart.getXAxis().setAxisMinimum(0);
            barChart.getXAxis().setAxisMaximum(0 + barChart.getBarData().getGroupWidth(groupSpace, barSpace) * groupCount);

            barChart.getXAxis().setSpaceMin(0);
            barChart.getXAxis().setSpaceMax(barChart.getBarData().getGroupWidth(groupSpace, barSpace) * groupCount);
            // groupBars spaces bars using the bar width already set plus barSpace and groupSpace.
            // Starting at 0 matches the axis minimum set above.
            barChart.groupBars(0, groupSpace, barSpace); // perform the "explicit" grouping
            barChart.invalidate();
        }
    }
}
