/*
 * Shows one growth dimension of a student's report as a ring chart of its sub-scores, plus three
 * lines that count activities, stars and prizes. readArguments copies the launching intent's
 * extras into fields. loadData reads the last saved user and sends two presenter requests. Their
 * replies come back through onCheckItemClick, which picks the handler by request code:
 * TYPE_DIMENSION draws the pie and 931 fills the count lines. Taps on two detail panels reuse the
 * stored ids and the user's organization id to open other screens, so those taps rely on loadData
 * having set user first.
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
import com.albevik.growthcompass2.ui.AfterSchoolActivitiesActivity;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.ui.HonourReportActivity;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.ColorPalette;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AestheticExpressionActivity extends BaseActivity<CheckContract, StudentGrowthPresenter> implements CheckContract {

    /**
     * Filled from the intent extras in readArguments and left null when the intent has none. The
     * same values feed both requests and the extras passed to the detail screens.
     */
    private String studentId;
    private String studentName;
    private String className;
    private String classId;
    private String termId;
    private String dimensionName;
    private String dimensionId;
    /**
     * This is the latest UserBean row in the local LitePal store. Its organization id is the
     * school id in both requests and in the prize screen's extras.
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
        return R.layout.activity_aesthetic_expression;
    }


    PieChart pieChart;
    TextView activeCountView;
    TextView starCountView;
    TextView prizeCountView;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar();

        setTitle(dimensionName);

        pieChart = (PieChart) findView(R.id.report_growth_morality_pie);
        // The shared styling is applied first, and the hole is switched on after it, so this pie
        // is drawn as a ring whatever the styler set.
        ChartStyler.stylePieChart(pieChart);
        pieChart.setDrawHoleEnabled(true);
        activeCountView = (TextView) findView(R.id.tv_active_count);
        starCountView = (TextView) findView(R.id.tv_star_count);
        prizeCountView = (TextView) findView(R.id.tv_prize_count);
    }


    @Override
    protected void bindListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // These two panel ids are the ones onViewClick switches on.
        setOnClick(findView(R.id.report_growth_detail_active));
        setOnClick(findView(R.id.report_growth_detail_prize));
    }

    @Override
    protected void loadData() {
        // Both requests below read user.getOrganizationId(), so user must be set before either
        // request is built.
        user = DataSupport.findLast(UserBean.class);
        requestDimensionDetail();
        requestAestheticExpression();
    }

    private void requestDimensionDetail() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setTermId(termId);
        request.setSchoolId(user.getOrganizationId());
        request.setDimensionalityId(dimensionId);
        // The reply comes back to onCheckItemClick under TYPE_DIMENSION and is drawn by
        // showDimensionChart.
        presenter.loadDimensionalityDetail(request, StudentGrowthPresenter.TYPE_DIMENSION);
    }

    private void requestAestheticExpression() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setTermId(termId);
        request.setSchoolId(user.getOrganizationId());
        request.setClassId(classId);
        // Here the dimension id goes in as wdId rather than as the dimensionality id, and the
        // class id is added.
        request.setWdId(dimensionId);
        // 931 is the code that onCheckItemClick matches to fill the three count lines, so both
        // numbers must change together.
        presenter.loadAestheticExpression(request, 931);
    }

    @Override
    protected void onViewClick(View view) {
        // Every target gets these four extras. The activities screen adds only an isReport flag,
        // while the prize screen also gets the class name, the school id, the dimension and the
        // fixed type 153.
        Bundle bundle = new Bundle();
        bundle.putString("termId", termId);
        bundle.putString("studentId", studentId);
        bundle.putString("studentName", studentName);
        bundle.putString("classId", classId);

        switch (view.getId()) {
            case R.id.report_growth_detail_active:
                bundle.putBoolean("isReport", true);
                openActivity(AfterSchoolActivitiesActivity.class, bundle);
                break;
            case R.id.report_growth_detail_prize:
                bundle.putString("className", className);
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
    public void onError(String error) {

    }

    @Override
    public void onCheckItemClick(Object object, int requestCode) {
        // Each cast follows the request code, so a code must keep pairing with the payload type
        // its request returns. A reply under any other code is ignored.
        if (requestCode == StudentGrowthPresenter.TYPE_DIMENSION) {
            BaseBean<List<DimensionReportBean>> baseData = (BaseBean<List<DimensionReportBean>>) object;
            List<DimensionReportBean> list = baseData.getTarget();
            showDimensionChart(list);

        } else if (requestCode == 931) {
            BaseBean<GrowthReportBean> baseData = (BaseBean<GrowthReportBean>) object;
            GrowthReportBean target = baseData.getTarget();
            // A reply with no body leaves the three lines as the layout drew them.
            if (target == null) {
                return;
            }
            // The count sits between two tabs so that buildHighlightText can locate it.
            activeCountView.setText(buildHighlightText("参与了\t" + target.getParticipationActiveCount() + "\t个活动"));
            starCountView.setText(buildHighlightText("获得了\t" + target.getWinningCount() + "\t颗星星"));
            prizeCountView.setText(buildHighlightText("获得了\t" + target.getActiveHonorCount() + "\t个奖项"));
        }


    }

    // Enlarges and darkens the part of the text between the first and last tab.
    private SpannableString buildHighlightText(String str) {
        SpannableString activeSpan = new SpannableString(str);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2.5f);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.textColorDark));
        // With a count of 5 the tabs are at indices 3 and 5, so the span covers 3 to 4, which is
        // the first tab and the digit. A count of 12 moves the closing tab to 6. The end is
        // exclusive, so the closing tab keeps the normal style.
        activeSpan.setSpan(sizeSpan, str.indexOf("\t"), str.lastIndexOf("\t"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        activeSpan.setSpan(colorSpan, str.indexOf("\t"), str.lastIndexOf("\t"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return activeSpan;
    }


    private void showDimensionChart(List<DimensionReportBean> list) {
        // An empty or missing breakdown hides the whole card with id cardview instead of drawing
        // an empty pie.
        if (list == null || list.size() == 0) {
            findView(R.id.cardview).setVisibility(View.GONE);
            return;
        }
        List<PieEntry> values = new ArrayList<>();
        for (DimensionReportBean bean : list) {
            // The slice size is the score cast to float, and the entry label pairs the name with
            // the raw score, separated by a colon.
            values.add(new PieEntry((float) bean.getScore(), bean.getName() + ":" + bean.getScore()));
        }
        PieDataSet dataSet = new PieDataSet(values, "");
        dataSet.setColors(ColorPalette.getPaletteList());

        PieData data = new PieData(dataSet);
        // Values go through PercentFormatter and are drawn in white on the palette colours.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        // The chart animates both axes over 2000 ms, and invalidate makes it redraw with the new
        // data.
        pieChart.animateXY(2000, 2000);
        pieChart.setData(data);
        pieChart.invalidate();
    }

}
