/*
 * Shows one growth dimension's report for a student. It draws a pie chart of the dimension's item
 * scores and shows three highlighted counts: activities joined, stars won and awards, with two
 * rows that open the activity and award screens. Student, class, term and dimension identifiers
 * come from the launching intent extras. They are reused in the two presenter requests issued from
 * initData and in the bundles forwarded on click. Both requests read the school id from the last
 * stored UserBean, so user must be loaded before they are built. Results arrive in
 * onCheckItemClick, where the request code picks which views to fill.
 */
package com.albevik.growthcompass2.ui.growthreport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GrowthReportRequest;
import com.albevik.growthcompass2.bean.response.DimensionReportBean;
import com.albevik.growthcompass2.bean.response.GrowthReportBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.CheckContract;
import com.albevik.growthcompass2.presenter.StudentGrowthPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.ui.HonourReportActivity;
import com.albevik.growthcompass2.ui.SchoolBasedActivity;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.ColorPalette;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 实践创新
 */

public class PracticeAndInnovationActivity extends BaseActivity<CheckContract, StudentGrowthPresenter> implements CheckContract {

    /**
     * Filled by showPieChart from the dimension-detail response after being styled once in
     * initViews.
     */
    PieChart pieChart;
    TextView activeCountView;
    TextView starCountView;
    TextView prizeCountView;

    /**
     * Last UserBean in the local LitePal store, read in initData; its organization id is sent as
     * the school id in both requests and in the award-screen bundle.
     */
    private UserBean user;
    private String studentId;
    private String studentName;
    private String classId;
    private String className;
    private String termId;
    private String dimensionId;    //维度ID
    /**
     * Used as the toolbar title and forwarded to the award screen.
     */
    private String dimensionName;

    @Override
    protected void readIntentExtras(Intent intent){
        super.readIntentExtras(intent);
        Bundle bundle = intent.getExtras();
        // Without extras every identifier stays null, and the requests and forwarded bundles carry
        // those nulls.
        if (bundle != null){
            studentId = bundle.getString("studentId");
            studentName = bundle.getString("studentName");
            classId = bundle.getString("classId");
            className = bundle.getString("className");
            termId = bundle.getString("termId");
            dimensionId = bundle.getString("dimensionId");
            dimensionName = bundle.getString("dimensionName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_and_innovation_activity;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar();
        setTitle(dimensionName);

        pieChart = (PieChart) findView(R.id.report_growth_morality_pie);
        ChartStyler.stylePieChart(pieChart);
        // Called after the shared styling, so the hole setting made here wins over whatever
        // ChartStyler sets for it.
        pieChart.setDrawHoleEnabled(true);

        activeCountView = (TextView) findView(R.id.tv_active_count);
        starCountView = (TextView) findView(R.id.tv_star_count);
        prizeCountView = (TextView) findView(R.id.tv_prize_count);
    }

    @Override
    protected void initListeners() {
        // 导航栏返回按钮监听
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only these two rows are routed to onViewClick, where they are matched by id.
        setOnClick(findView(R.id.report_growth_detail_active));
        setOnClick(findView(R.id.report_growth_detail_prize));
    }

    @Override
    protected void initData() {
        // Must come before both loaders, since each reads the organization id from user.
        user = DataSupport.findLast(UserBean.class);
        loadDimensionalityDetail();
        loadPracticeReport();
    }

    /**
     * 维度详情
     */
    private void loadDimensionalityDetail() {
        // This request sends the dimension id through setDimensionalityId, while the practice
        // request sends the same id through setWdId; its answer comes back tagged TYPE_DIMENSION.
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setTermId(termId);
        request.setSchoolId(user.getOrganizationId());
        request.setDimensionalityId(dimensionId);
        presenter.loadDimensionalityDetail(request, StudentGrowthPresenter.TYPE_DIMENSION);
    }

    /**
     * 实践创新评价报告
     */
    private void loadPracticeReport() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setTermId(termId);
        request.setSchoolId(user.getOrganizationId());
        request.setClassId(classId);
        request.setWdId(dimensionId);
        // 931 is the request code that onCheckItemClick matches to send this response to the three
        // count views.
        presenter.loadPracticeReport(request, 931);
    }

    @Override
    protected void onViewClick(View v) {
        // Identifiers needed by both target screens; each case below adds its own extras.
        Bundle bundle = new Bundle();
        bundle.putString("termId", termId);
        bundle.putString("studentId", studentId);
        bundle.putString("studentName", studentName);
        bundle.putString("classId", classId);
        bundle.putString("className", className);

        switch (v.getId()){
            case R.id.report_growth_detail_active:
                // The activity row opens SchoolBasedActivity with type 2 and the isReport flag
                // set.
                bundle.putInt("type", 2);
                bundle.putBoolean("isReport", true);
                openActivity(SchoolBasedActivity.class, bundle);
                break;
            case R.id.report_growth_detail_prize:
                // The award row also forwards the school id and the dimension id and name, with
                // type 153.
                bundle.putString("schoolId", user.getOrganizationId());
                bundle.putString("dimensionId", dimensionId);
                bundle.putString("dimensionName", dimensionName);
                bundle.putInt("type", 153);
                openActivity(HonourReportActivity.class, bundle);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onCheckItemClick(Object result, int requestCode) {
        if (requestCode == StudentGrowthPresenter.TYPE_DIMENSION){
            BaseBean<List<DimensionReportBean>> dimensionBean = (BaseBean<List<DimensionReportBean>>) result;
            //这里的value是组成饼状图的所有元素
            showPieChart(dimensionBean.getTarget());
        } else if (requestCode == 931){
            BaseBean<GrowthReportBean> practiceBean = (BaseBean<GrowthReportBean>) result;
            GrowthReportBean reportBean = practiceBean.getTarget();
            // A null target leaves the three count views as the layout shows them.
            if (reportBean == null) {
                return;
            }
            // Each count sits between two tabs so buildHighlightText can find and enlarge it.
            activeCountView.setText(buildHighlightText("参与了\t" + reportBean.getParticipationActiveCount() + "\t个活动"));
            starCountView.setText(buildHighlightText("获得了\t" + reportBean.getWinningCount() + "\t颗星星"));
            prizeCountView.setText(buildHighlightText("获得了\t" + reportBean.getActiveHonorCount() + "\t个奖项"));
        }
    }

    /**
     * Enlarges the text 2.5 times and gives it the dark text colour, from the first tab up to but
     * not including the last tab. For "参与了\t5\t个活动" the first tab is at index 3 and the last at 5,
     * so the span covers that tab and "5". SPAN_INCLUSIVE_EXCLUSIVE only governs how the span
     * grows when text is inserted at its ends.
     */
    private SpannableString buildHighlightText(String content){
        SpannableString spannableString = new SpannableString(content);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2.5f);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.textColorDark));

        spannableString.setSpan(relativeSizeSpan, content.indexOf("\t"), content.lastIndexOf("\t"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, content.indexOf("\t"), content.lastIndexOf("\t"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 饼状图
     */
    private void showPieChart(List<DimensionReportBean> dimensionReportList) {
        // With no items the whole card is hidden rather than showing an empty chart.
        if (dimensionReportList == null || dimensionReportList.size() == 0) {
            findView(R.id.cardview).setVisibility(View.GONE);
            return;
        }

        List<PieEntry> entries = new ArrayList<>();
        for (DimensionReportBean item : dimensionReportList) {
            // Slice size is the score, converted to float. The label joins the item name, a colon
            // and the raw score, so an item A scoring 30 gives a slice of size 30 labelled A,
            // colon, then the score.
            entries.add(new PieEntry((float) item.getScore(), item.getName() + ":" + item.getScore()));
        }

        PieDataSet set = new PieDataSet(entries, "");
        // Slices take palette colours in order, and the colours repeat when there are more slices
        // than colours.
        set.setColors(ColorPalette.getPaletteList());

        PieData pieData = new PieData(set);
        // Slice values are rendered through PercentFormatter in white 11-size text.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);

        // The animation is set up before the data is attached; invalidate then redraws the chart
        // with the new data.
        pieChart.animateXY(2000, 2000);
        pieChart.setData(pieData);
        pieChart.invalidate();
    }
}
