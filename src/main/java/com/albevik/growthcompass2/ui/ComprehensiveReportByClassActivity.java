/*
 * Shows a grade's per-class report as two bar charts: one of evaluation counts, and one of class
 * score against average. Both are filtered by grade and by activity index. loadData picks the
 * first grade of the first organization, builds the index labels and calls loadReport. loadReport
 * sends one ComprehensiveReport to two presenter calls, whose results arrive in onReportPandect
 * and onReportExpressionPandect and are drawn into countChart and pandectChart. Picking a grade or
 * index in a popup updates gradeId or activityType and reloads both charts, while tapping either
 * chart or its card opens a detail screen for the current grade.
 */
package com.albevik.growthcompass2.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.request.ComprehensiveReport;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportCountBean;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportExpressionPandectBean;
import com.albevik.growthcompass2.bean.response.FunctionBean;
import com.albevik.growthcompass2.bean.response.FunctionMenu;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.formatter.AxisLabelFormatter;
import com.albevik.growthcompass2.presenter.ComprehensiveReportCountAndPandectPresenter;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.ColorPalette;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.ComprehensiveReportContract;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * The implemented contract is what the presenter calls back into: loading show and hide, the two
 * chart results and the empty-count case.
 */
public class ComprehensiveReportByClassActivity extends BaseActivity<ComprehensiveReportContract.ComprehensiveReportPandectView, ComprehensiveReportCountAndPandectPresenter> implements ComprehensiveReportContract.ComprehensiveReportPandectView {

    LinearLayout timeLayout;
    TextView timeText;
    LinearLayout indexLayout;
    TextView indexText;
    BarChart countChart;
    BarChart pandectChart;

    /**
     * GradeBean弹出窗
     */
    ListPopupWindow<GradeBean> gradePopup;
    ListPopupWindow<String> indexPopup;
    /**
     * Grades of the first organization, non-null once loadData has run; grade popup click
     * positions index directly into this list.
     */
    private List<GradeBean> grades;

    /**
     * Parallel to names. Index i is both the activityType sent for that entry and the suffix
     * searched for in the function menu, and the first entry is the literal string "null", not a
     * null reference.
     */
    String codes[] = {"null", "ClassroomPerformance", "ClassManagement", "EvaluationPerson",
            "SXCollective", "AlthoughActivity", "OwnManger", "ThemeActivity",
            "LifePractice", "MoralEducationReport", "EducationalEvaluation", "WinningManagement"};
    /**
     * Fallback labels, used when the function menu yields no non-empty name for codes[i], so this
     * array must be at least as long as codes.
     */
    String names[] = {"全部", "青雅课堂", "青雅班级", "雅行七礼",
            "实小好集体", "青雅修趣", "自主管理", "主题活动",
            "生活实践", "一日常规", "教务评价", "荣誉管理"};

    String termId;
    String schoolId;
    /**
     * 选择的年级
     */
    String gradeId;
    String gradeName;
    /**
     * Position picked in the index popup, which is also the index into codes and activeNames; it
     * stays 0 until the user picks one.
     */
    int activityType;
    UserBean user;
    /**
     * Function tree from the stored menu, cached after the first successful lookup so later label
     * builds skip the database.
     */
    List<FunctionBean> functions;
    /**
     * One display label per entry of codes, built by loadActiveNames and shared with the index
     * popup and the count detail screen.
     */
    String[] activeNames;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadOnStart() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comprehensive_report_by_class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar = (Toolbar) findView(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_nav_back);
        setTitle("班级分析报告");

        timeLayout = (LinearLayout) findView(R.id.ll_time);
        timeText = (TextView) findView(R.id.tv_time);
        indexLayout = (LinearLayout) findView(R.id.ll_index);
        indexText = (TextView) findView(R.id.tv_index);

        countChart = (BarChart) findView(R.id.chart_count);
        ChartStyler.styleBarChart(countChart);

        pandectChart = (BarChart) findView(R.id.chart_pandect);
        ChartStyler.styleBarChart(pandectChart);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setOnClick(timeLayout);
        setOnClick(timeText);
        setOnClick(indexLayout);
        setOnClick(indexText);
        setOnClick(findView(R.id.card_count));
        setOnClick(findView(R.id.card_pandect));

        // Any interaction with the count chart, including one that clears the highlight, opens the
        // detail for the whole grade; the tapped entry itself is not used.
        countChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                openCountDetail();
            }

            @Override
            public void onNothingSelected() {
                openCountDetail();
            }
        });

        // As with the count chart, any selection or deselection opens the teacher report for the
        // current grade.
        pandectChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                openTeacherReport();
            }

            @Override
            public void onNothingSelected() {
                openTeacherReport();
            }
        });
    }

    /**
     * Passes the current grade and all index labels; the detail screen turns the labels into its
     * column filters.
     */
    private void openCountDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("gradeId", gradeId);
        bundle.putString("gradeName", gradeName);
        bundle.putStringArray("actives", activeNames);
        openActivity(ComprehensiveReportCountDetailActivity.class, bundle);
    }

    /**
     * Opens the teacher report with the current grade's id and name plus a fixed type extra.
     */
    private void openTeacherReport() {
        Bundle bundle = new Bundle();
        bundle.putString("gradeId", gradeId);
        bundle.putString("gradeName", gradeName);
        bundle.putInt("type", 314);
        openActivity(TeacherReportActivity.class, bundle);
    }

    @Override
    protected void loadData() {
        // Term, school and default grade must be set before loadReport, because they are copied
        // into the request.
        termId = TermManager.getInstance().getTerm().getTermId();
        user = DataSupport.findLast(UserBean.class);
        schoolId = user.getOrganizationId();
        List<Organization> oranizations = Organization.getOranizations();
        // Only the first organization's grades are offered; a missing list becomes an empty one,
        // so the size check and the popup below work on a non-null list.
        if (oranizations != null && oranizations.size() > 0) {
            grades = oranizations.get(0).getGradeList();
        }
        if (grades == null) {
            grades = new ArrayList<>();
        }
        // With no grades, gradeId and gradeName stay null and the first request goes out without a
        // grade.
        if (grades.size() > 0) {
            GradeBean bean = grades.get(0);
            timeText.setText(bean.getGradeName());
            gradeId = bean.getGradeId();
            gradeName = bean.getGradeName();
        }
        loadActiveNames();
        // activeNames[0] is the label for codes[0], which matches the initial activityType of 0.
        indexText.setText(activeNames[0]);
        loadReport();
    }

    /**
     * Builds one label per code: the function menu's name if found and non-empty, else the
     * fallback at the same index. For example, a menu function whose code ends with
     * "ClassManagement" and has a non-empty name becomes activeNames[2]; otherwise names[2] is
     * used.
     */
    private void loadActiveNames() {
        activeNames = new String[codes.length];
        if (functions == null) {
            // The menu is looked up by the user id of the last stored UserBean; a missing menu or
            // function list leaves functions null, so every label falls back.
            FunctionMenu functionMenu = FunctionMenu.getFunctionMenu(DataSupport.findLast(UserBean.class).getUserId());
            FunctionBean functionBean = null;
            if (functionMenu != null) {
                functionBean = functionMenu.getFunctions();
            }
            if (functionBean != null) {
                functions = functionBean.getClientList();
            }
        }
        for (int i = 0; i < codes.length; i++) {
            String code = codes[i];
            String name = findFunctionName(functions, code);
            if (TextUtils.isEmpty(name)) {
                name = names[i];
            }
            activeNames[i] = name;
        }
    }

    /**
     * Depth-first search that returns the name of the first function whose code ends with the
     * given code, testing a parent before its children. A direct match returns its name even when
     * empty, which the caller then replaces, while a subtree result is returned only if non-empty.
     */
    private String findFunctionName(List<FunctionBean> functions, String code) {
        if (functions == null) {
            return null;
        }
        for (FunctionBean functionBean : functions) {
            if (functionBean.getCode().endsWith(code)) {
                return functionBean.getName();
            }
            List<FunctionBean> childs = functionBean.getClientList();
            if (childs == null) {
                continue;
            }
            String name = findFunctionName(childs, code);
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return null;
    }

    /**
     * Both presenter calls share one request built from the current term, school, grade and
     * activityType, so the two charts are requested with the same filter.
     */
    private void loadReport() {
        ComprehensiveReport report = new ComprehensiveReport();
        report.setTermId(termId);
        report.setSchoolId(schoolId);
        report.setActivityType(activityType);
        report.setGradeId(gradeId);
        mPresenter.loadClassEvaluateCount(report);
        mPresenter.loadClassExpressionPandect(report);
    }

    @Override
    protected void onViewClick(View v) {
        // The row and the label of each selector open the same popup; the cards open the same
        // screens as tapping their charts.
        switch (v.getId()) {
            case R.id.ll_time:
            case R.id.tv_time:
                showGradePopup();
                break;
            case R.id.ll_index:
            case R.id.tv_index:
                showIndexPopup();
                break;
            case R.id.card_count:
                openCountDetail();
                break;
            case R.id.card_pandect:
                openTeacherReport();
                break;
        }
    }

    /**
     * Built once, with its items taken from the grades list at that moment. Choosing a grade
     * stores its id and name and reloads both charts before dismissing.
     */
    private void showGradePopup() {
        if (gradePopup == null) {
            gradePopup = new ListPopupWindow<>(this, 0.5f, FrameLayout.LayoutParams.WRAP_CONTENT);
            gradePopup.setItems(grades);
            gradePopup.setGravity(Gravity.CENTER);
            gradePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    GradeBean bean = grades.get(position);
                    timeText.setText(bean.getGradeName());
                    gradeId = bean.getGradeId();
                    gradeName = bean.getGradeName();
                    loadReport();
                    gradePopup.dismiss();
                }
            });
        }
        gradePopup.showBelow((View) findView(R.id.container).getParent(), timeLayout);
    }

    /**
     * Built once from activeNames; the picked position becomes activityType directly, so the popup
     * order has to match codes.
     */
    private void showIndexPopup() {
        if (indexPopup == null) {
            indexPopup = new ListPopupWindow<>(this, 0.5f, FrameLayout.LayoutParams.WRAP_CONTENT);
            indexPopup.setItems(Arrays.asList(activeNames));
            indexPopup.setGravity(Gravity.CENTER);
            indexPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    activityType = position;
                    indexText.setText(activeNames[position]);
                    loadReport();
                    indexPopup.dismiss();
                }
            });
        }
        indexPopup.showBelow((View) findView(R.id.container).getParent(), indexLayout);
    }

    @Override
    public void showLoading() {
        loadingView.show(findView(R.id.container));
    }

    @Override
    public void hideLoading() {
        // The guard makes a call while nothing is shown do nothing.
        if (loadingView.isShowing())
            loadingView.dismiss();
    }

    @Override
    public void onReportPandect(List<ComprehensiveReportCountBean> pandects) {
        renderCountChart(pandects, countChart);
    }

    /**
     * One bar per class at x = 0, 1, 2 … with the bean kept as the entry's data. A null list
     * leaves the chart as it was, and an empty list sets data with no bars.
     */
    private void renderCountChart(List<ComprehensiveReportCountBean> pandects, BarChart countChart) {
        if (pandects != null) {
            int len = pandects.size();
            List<String> xAxisValues = new ArrayList<>();
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            ArrayList<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                ComprehensiveReportCountBean countInfo = pandects.get(i);
                entries.add(new BarEntry(i, countInfo.getEvaluationCount(), countInfo));
                xAxisValues.add(countInfo.getClassName());
            }
            BarDataSet countDataSet = new BarDataSet(entries, "评价量");
            countDataSet.setDrawIcons(false);
            countDataSet.setDrawValues(false);
            countDataSet.setColor(ColorPalette.getPaletteList().get(0));
            dataSets.add(countDataSet);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.6f);

            XAxis axis = countChart.getXAxis();
            axis.setPosition(XAxis.XAxisPosition.BOTTOM);
            axis.setDrawGridLines(false);
            // Granularity 1 with one label per class keeps labels on whole x values, so the class
            // name at index i sits under bar i; four classes give four labels.
            axis.setGranularity(1f);
            axis.setLabelCount(xAxisValues.size());
            AxisLabelFormatter formatter = new AxisLabelFormatter(xAxisValues);
            axis.setValueFormatter(formatter);

            Legend legend = countChart.getLegend();
            legend.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
            legend.setForm(Legend.LegendForm.CIRCLE);

            // setData replaces any earlier data, then the bars animate in along x over 2000 ms.
            countChart.setData(data);
            countChart.animateX(2000);
        }
    }

    /**
     * Clears the count chart so it shows nothing from an earlier grade or activity.
     */
    @Override
    public void onReportPandectEmpty() {
        countChart.clear();
    }

    @Override
    public void onReportExpressionPandect(List<ComprehensiveReportExpressionPandectBean> pandects) {
        renderPandectChart(pandects, pandectChart);
    }

    /**
     * Draws score and average as a pair of bars for each class, grouped side by side.
     */
    private void renderPandectChart(List<ComprehensiveReportExpressionPandectBean> pandects, BarChart barChart) {
        if (pandects != null) {
            int len = pandects.size();
            // Grouping geometry: each bar is (1 − 0.1) / 2 − 0 = 0.45 wide, so a group of two is 2
            // × (0.45 + 0) + 0.1 = 1.0 wide and class i spans x from i to i + 1.
            float mChartSpace = 0;
            float mBarSpace = 0;
            float mGroupSpace = 0.1f;
            float barWidth = 1;
            float mBarWidth = (barWidth - mGroupSpace) / 2 - mBarSpace;

            List<String> xAxisValues = new ArrayList<>();
            ArrayList<BarEntry> scoreEntries = new ArrayList<>();
            ArrayList<BarEntry> averageEntries = new ArrayList<>();
            // Both lists get one entry per class at x = i; groupBars later moves these x values
            // into place inside each group.
            for (int i = 0; i < len; i++) {
                ComprehensiveReportExpressionPandectBean pandectBean = pandects.get(i);
                scoreEntries.add(new BarEntry(i, (float) pandectBean.getScore(), pandectBean));
                averageEntries.add(new BarEntry(i, (float) pandectBean.getAverageScore(), pandectBean));
                xAxisValues.add(pandectBean.getClassName());
            }

            XAxis axis = barChart.getXAxis();
            axis.setDrawGridLines(false);
            axis.setGranularity(1f);
            axis.setLabelCount(len);
            // Centered labels fall in the middle of each unit interval, which with groups 1.0 wide
            // puts each class name under its pair of bars.
            axis.setCenterAxisLabels(true);
            axis.setDrawLabels(true);
            AxisLabelFormatter formatter = new AxisLabelFormatter(xAxisValues);
            axis.setValueFormatter(formatter);

            Legend legend = barChart.getLegend();
            legend.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
            legend.setForm(Legend.LegendForm.CIRCLE);

            barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            barChart.getXAxis().setDrawGridLines(false);
            barChart.getAxisRight().setEnabled(false);
            barChart.getAxisLeft().setDrawGridLines(false);
            // When the chart already has data, the existing sets (index 0 score, index 1 average)
            // take the new values and the chart is notified, keeping their colors and labels.
            // Otherwise both sets are created.
            if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
                BarDataSet scoreDataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
                BarDataSet averageDataSet = (BarDataSet) barChart.getData().getDataSetByIndex(1);

                scoreDataSet.setValues(scoreEntries);
                averageDataSet.setValues(averageEntries);

                barChart.getData().notifyDataChanged();
                barChart.notifyDataSetChanged();
            } else {
                BarDataSet scoreDataSet = new BarDataSet(scoreEntries, "班级得分");
                scoreDataSet.setColor(ColorPalette.getPaletteList().get(0));
                BarDataSet averageDataSet = new BarDataSet(averageEntries, "均值");
                averageDataSet.setColor(ColorPalette.getPaletteList().get(1));
                scoreDataSet.setDrawValues(false);
                averageDataSet.setDrawValues(false);
                BarData data = new BarData(scoreDataSet, averageDataSet);
                data.setValueTextSize(10f);
                data.setBarWidth(0.6f);
                data.setValueFormatter(new DefaultValueFormatter(2));
                barChart.setData(data);
            }

            barChart.setDescription(null);
            // Replaces the 0.6 width from creation, or the width from an earlier render, with the
            // computed 0.45 the group arithmetic relies on.
            barChart.getBarData().setBarWidth(mBarWidth);
            barChart.getXAxis().setAxisMinimum(mChartSpace);
            // The axis spans exactly len groups; for 5 classes, 0 + 1.0 × 5 = 5.
            barChart.getXAxis().setAxisMaximum(mChartSpace + barChart.getBarData().getGroupWidth(mGroupSpace, mBarSpace) * len);
            // Must run after setData and setBarWidth, because it shifts each entry's x using the
            // current width and spacing; without it both sets would draw at the same x and
            // overlap.
            barChart.groupBars(mChartSpace, mGroupSpace, mBarSpace);
            barChart.invalidate();
        }
    }
}
