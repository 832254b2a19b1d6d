/*
 * Shows a school-wide evaluation report for a chosen term and period: a pie chart of evaluation
 * counts per evaluation name, and two bar charts of counts by teacher group and by grade. initData
 * takes the term from the current week, then loadAnalysis builds a request from termId, the school
 * id and peroidType and hands it to the presenter. The result arrives in onSearchItemClick, which
 * stores the report and redraws all three charts. The period popup and the options-menu term
 * picker change peroidType or termId and reload. Taps on the pie chart or the card open a detail
 * screen with the same request and the group and count lists from the last render.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AnalysisReportRequest;
import com.albevik.growthcompass2.bean.response.AnalysisEvaluationRoot;
import com.albevik.growthcompass2.bean.response.AnalysisEvalutionTeacherCount;
import com.albevik.growthcompass2.bean.response.AnalysisGradeEvalutionCount;
import com.albevik.growthcompass2.bean.response.AnalysisTeacherGroup;
import com.albevik.growthcompass2.bean.response.AnalysisTeacherGroupEvaluationCount;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.view.SearchContract;
import com.albevik.growthcompass2.formatter.AxisLabelFormatter;
import com.albevik.growthcompass2.presenter.AnalysisReportPresenter;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.ColorPalette;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

public class EvaluationAnalysisActivity extends BaseActivity<SearchContract, AnalysisReportPresenter> implements SearchContract {

    LinearLayout peroidLayout;
    TextView peroidText;
    PieChart pieChart;
    TextView pieDescription;
    BarChart groupBarChart;
    TextView groupBarDescription;
    BarChart gradeBarChart;
    TextView gradeBarDescription;
    private UserBean user;
    private WeekBean week;
    /**
     * Popup labels; position p selects period type p + 2, so the four entries give types 2 to 5.
     */
    String peroidNames[] = new String[]{"\u672c\u5468", "\u4e0a\u5468", "\u672c\u6708", "\u672c\u671f"};
    /**
     * Replaced by renderGroupChart and handed to the detail screen; empty until the first report
     * arrives.
     */
    List<AnalysisTeacherGroup> teacherGroups;
    List<AnalysisEvalutionTeacherCount> teacherCounts;
    List<TermBean> terms;
    private AnalysisEvaluationRoot report;
    ListPopupWindow<String> peroidPopup;
    /**
     * Falls back to a built-in default when the extra is missing, and stays null when the intent
     * has no extras.
     */
    String title;
    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        if (intent != null){
            Bundle extras = intent.getExtras();
            if (extras != null){
                title = extras.getString("title","\u8bc4\u4ef7\u91cf\u5206\u6790");
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_analysis;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(title);
        setBackNavigation();

        peroidLayout = (LinearLayout) findView(R.id.ll_peroid);
        peroidText = (TextView) findView(R.id.tv_peroid);

        pieChart = (PieChart) findView(R.id.evaluation_analysis_pie);
        pieDescription = (TextView) findView(R.id.evaluation_analysis_pie_description);
        ChartStyler.stylePieChart(pieChart);

        groupBarChart = (BarChart) findView(R.id.evaluation_analysis_group_bar);
        groupBarDescription = (TextView) findView(R.id.evaluation_analysis_group_bar_description);
        ChartStyler.styleBarChart(groupBarChart);

        gradeBarChart = (BarChart) findView(R.id.evaluation_analysis_grade_bar);
        gradeBarDescription = (TextView) findView(R.id.evaluation_analysis_grade_bar_description);
        ChartStyler.styleBarChart(gradeBarChart);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluationAnalysisActivity.this.onBackPressed();
            }
        });
        // Both the period row and its text open the same period popup.
        setOnClick(peroidLayout);
        setOnClick(peroidText);
        setOnClick(pieChart);
        // Other touches are left to the chart's own gesture handling; the detail screen opens
        // only on a single tap, whose ACTION_UP is consumed here.
        final GestureDetector tapDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                openDetail();
                return true;
            }
        });
        pieChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector runs first on every event so it can track the whole gesture; the
                // result is true only for the ACTION_UP that completes a tap.
                return tapDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP;
            }
        });
        setOnClick(findView(R.id.card));
    }

    private String termId;
    /**
     * The default of 2 is the type that the first popup entry selects.
     */
    int peroidType = 2;

    @Override
    protected void initData() {
        terms = TermManager.getInstance().getTerms();
        user = DataSupport.findLast(UserBean.class);
        week = TermManager.getInstance().getCurrentWeek();
        // The initial term is the one that contains the current week.
        termId = week.getTermId();

        teacherGroups = new ArrayList<>();
        teacherCounts = new ArrayList<>();

        loadAnalysis();
    }

    private void loadAnalysis() {
        AnalysisReportRequest request = buildRequest();
        // buildRequest leaves the period out, so openDetail can pass it separately under "peroid".
        request.setPeriodType(peroidType);
        presenter.analysisEvaluation(request);
    }

    @NonNull
    private AnalysisReportRequest buildRequest() {
        AnalysisReportRequest request = new AnalysisReportRequest();
        // Term id and school id are the fields shared by the report request and the detail
        // request.
        request.setTermId(termId);
        request.setSchoolId(user.getOrganizationId());
        return request;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_peroid:
            case R.id.tv_peroid:
                showPeroidPopup();
                break;
            case R.id.evaluation_analysis_pie:
            case R.id.card:
                openDetail();
                break;
        }
    }

    private void showPeroidPopup() {
        // Built once on first use and reused afterwards; the click listener reads and writes the
        // activity's fields.
        if (peroidPopup == null) {
            peroidPopup = new ListPopupWindow<>(this, 1f, ViewGroup.LayoutParams.WRAP_CONTENT);
            peroidPopup.setItems(Arrays.asList(peroidNames));
            peroidPopup.setGravity(Gravity.CENTER);
            peroidPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // period types start at 2
                    peroidType = position + 2;
                    // Position also indexes peroidNames, so the shown text matches the chosen
                    // type.
                    peroidText.setText(peroidNames[position]);
                    loadAnalysis();
                    peroidPopup.dismiss();
                }
            });
        }
        if (peroidPopup != null) {
            peroidPopup.showBelow(anchorView, peroidLayout);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cancle,menu);
        MenuItem item = menu.findItem(R.id.menu_commit);
        item.setTitle("\u5f80\u671f");
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Every selected menu item opens the term picker, and the call then returns the superclass
     * result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        showTermPicker();
        return super.onOptionsItemSelected(item);
    }

    OptionsPickerView termPicker;

    private void showTermPicker() {

        if (termPicker == null) {
            termPicker = new OptionsPickerView
                    .Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes terms, the same list given to setPicker.
                    TermBean termBean = terms.get(options1);
                    termId = termBean.getTermId();
                    loadAnalysis();
                    // The period row shows only while the current term is selected; peroidType
                    // keeps its last value either way.
                    if(termBean.getIsCurrentTerm() == 1){
                        peroidLayout.setVisibility(View.VISIBLE);
                    }else {
                        peroidLayout.setVisibility(View.GONE);
                    }

                }
            })
                    .setTitleText("\u9009\u62e9\u5b66\u671f")
                    .setCancelText("\u53d6\u6d88")
                    .setSubmitText("\u786e\u5b9a")
                    .setSubmitColor(0xFF0000FF)
                    .setCancelColor(Color.BLACK)
                    .setContentTextSize(20)
                    .setOutSideCancelable(true)
                    .build();

            termPicker.setPicker(terms);
            // Dismissing the picker removes the dim that showDim adds after show.
            termPicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    clearDim();
                }
            });
        }
        // With no terms the picker is built but never shown.
        if (terms == null || terms.size() == 0)
            return;
        termPicker.show();
        showDim();
    }


    private void openDetail() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("request",buildRequest());
        // Both lists are cast to Serializable, so they must be serializable list types such as the
        // ArrayList created in initData.
        bundle.putSerializable("group", (Serializable) teacherGroups);
        bundle.putSerializable("index", (Serializable) teacherCounts);
        bundle.putInt("peroid",peroidType);
        openActivity(EvaluationAnalysisDetailActivity.class,bundle);
    }

    @Override
    public void showLoading() {
        loadingPopup.show(anchorView);
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onSearchItemClick(Object result, int code) {
        // The result code is ignored; every result is treated as the full report.
        BaseBean<AnalysisEvaluationRoot> evaluationRoot = (BaseBean) result;
        report = evaluationRoot.getTarget();
        renderPieChart();
        renderGroupChart();
        renderGradeChart();
    }

    private void setupXAxis(List<String> xLabels, BarChart barChart) {
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 gives one label per integer bar index, which AxisLabelFormatter maps to a
        // name in xLabels.
        xAxis.setGranularity(1);
        xAxis.setLabelCount(xLabels.size());
        xAxis.setValueFormatter(new AxisLabelFormatter(xLabels));
    }

    private void renderGradeChart() {
        gradeBarDescription.setText(TextUtils.isEmpty(report.getGradeEvalutionRemark()) ? "" : report.getGradeEvalutionRemark());
        AnalysisGradeEvalutionCount gradeEvalutionCount = report.getGradeEvalutionCount();
        if (gradeEvalutionCount != null) {
            List<String> xLabels = gradeEvalutionCount.getGradeX();
            List<Integer> values = gradeEvalutionCount.getGradeCountY();
            // Draws only as many bars as the shorter list allows; for example, 5 labels and 4
            // counts draw 4 bars.
            int size = Math.min(xLabels.size(), values.size());
            List<BarEntry> barEntries = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                barEntries.add(new BarEntry(i, values.get(i)));
            }

            BarDataSet barDataSet = new BarDataSet(barEntries, "");
            BarData data = new BarData(barDataSet);
            // The axis gets the full label list even when fewer bars are drawn.
            setupXAxis(xLabels, gradeBarChart);
            gradeBarChart.animateXY(2000, 2000);
            gradeBarChart.setData(data);
            gradeBarChart.invalidate();
        }
    }

    private void renderGroupChart() {
        groupBarDescription.setText(TextUtils.isEmpty(report.getTeacherGroupRemark()) ? "" : report.getTeacherGroupRemark());
        AnalysisTeacherGroupEvaluationCount teacherGroupEvalutionCount = report.getTeacherGroupEvalutionCount();
        if (teacherGroupEvalutionCount != null) {
            // Stored in the field so openDetail sends the groups that were just drawn.
            teacherGroups = teacherGroupEvalutionCount.getGroupX();
            List<Integer> values = teacherGroupEvalutionCount.getGroupCountY();
            int size = Math.min(teacherGroups.size(), values.size());

            List<String> xLabels = new ArrayList<>();
            List<BarEntry> barEntries = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                AnalysisTeacherGroup teacherGroup = teacherGroups.get(i);
                barEntries.add(new BarEntry(i, values.get(i)));
                // Labels are added only for drawn bars, so label i always matches bar i.
                xLabels.add(teacherGroup.getTeacherGroupName());
            }
            BarDataSet barDataSet = new BarDataSet(barEntries, "");
            BarData data = new BarData(barDataSet);
            setupXAxis(xLabels, groupBarChart);
            groupBarChart.animateXY(2000, 2000);
            groupBarChart.setData(data);
            groupBarChart.invalidate();
        }
    }

    private void renderPieChart() {
        // Stored for openDetail; each slice is labelled with its name and raw count.
        teacherCounts = report.getEvalutionTeacherCountList();
        pieDescription.setText(TextUtils.isEmpty(report.getEvalutionTeacherRemark()) ? "" : report.getEvalutionTeacherRemark());
        List<PieEntry> pieEntries = new ArrayList<>();
        for (AnalysisEvalutionTeacherCount teacherCount : teacherCounts) {
            pieEntries.add(new PieEntry(teacherCount.getEvalutionCount(), teacherCount.getEvalutionName() + ":" + teacherCount.getEvalutionCount()));
        }

        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        // Slices take palette colors in order; MPAndroidChart repeats the colors when there are
        // more slices than colors.
        dataSet.setColors(ColorPalette.getPaletteList());
        PieData pieData = new PieData(dataSet);
        // Slice values are formatted with PercentFormatter, while the labels carry the raw counts.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);

        pieChart.animateXY(2000, 2000);
        pieChart.setData(pieData);
        pieChart.invalidate();
    }
}
