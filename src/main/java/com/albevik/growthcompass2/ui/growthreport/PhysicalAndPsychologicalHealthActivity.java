/*
 * Shows the body-and-mind dimension of a student's report: a ring chart of sub-scores and three
 * round progress bars for body scores. loadData reads the last saved user and sends two presenter
 * requests. onCheckItemClick sends the TYPE_DIMENSION reply to the pie and treats every other
 * reply as the body-and-mind scores for the bars. Clicks on the bars and on two text links build
 * one shared bundle of the stored ids. A type chosen by the bar that was tapped then decides which
 * detail screen opens. The requests read user, so they rely on loadData having set it.
 */
package com.albevik.growthcompass2.ui.growthreport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.albevik.growthcompass2.bean.response.SoundMindBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.CheckContract;
import com.albevik.growthcompass2.presenter.StudentGrowthPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.ColorPalette;
import com.albevik.growthcompass2.widget.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class PhysicalAndPsychologicalHealthActivity extends BaseActivity<CheckContract, StudentGrowthPresenter> implements CheckContract {
    /**
     * Filled from the intent extras in readArguments and left null when the intent has none.
     */
    private String studentId;
    private String studentName;
    private String className;
    private String classId;
    private String termId;
    private String dimensionName;
    private String dimensionId;
    private UserBean user;
    /**
     * termName and headUrl are not used on this screen. They are only forwarded in the extras of
     * the detail screens.
     */
    private String termName;
    String headUrl;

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
            termName = extras.getString("termName");
            headUrl = extras.getString("headUrl");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_physical_and_psychological_health;
    }


    PieChart chart;
    RoundProgressBar bodyFormProgress;
    RoundProgressBar bodyFunctionProgress;
    RoundProgressBar bodyQualityProgress;
    TextView medicalReportView;
    TextView psychologicalTestView;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar();
        setTitle(dimensionName);

        chart = (PieChart) findView(R.id.report_growth_morality_pie);
        ChartStyler.stylePieChart(chart);
        // The hole is switched on after the shared styling, so the pie is drawn as a ring.
        chart.setDrawHoleEnabled(true);

        // Each bar gets a fixed centre caption and a maximum of 100, and the scores set in
        // onCheckItemClick are measured against that maximum.
        bodyFormProgress = (RoundProgressBar) findView(R.id.report_sound_in_body_and_mind_form);
        bodyFormProgress.setCenterText("身体形态");
        bodyFormProgress.setMax(100);
        bodyFunctionProgress = (RoundProgressBar) findView(R.id.report_sound_in_body_and_mind_enginery);
        bodyFunctionProgress.setCenterText("身体机能");
        bodyFunctionProgress.setMax(100);
        bodyQualityProgress = (RoundProgressBar) findView(R.id.report_sound_in_body_and_mind_quality);
        bodyQualityProgress.setCenterText("身体素质");
        bodyQualityProgress.setMax(100);

        medicalReportView = (TextView) findView(R.id.tv_medical_examination_report);
        psychologicalTestView = (TextView) findView(R.id.tv_psychological_tests);
    }


    @Override
    protected void bindListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // All five views are handled by the switch in onViewClick.
        setOnClick(bodyFormProgress);
        setOnClick(bodyFunctionProgress);
        setOnClick(bodyQualityProgress);
        setOnClick(medicalReportView);
        setOnClick(psychologicalTestView);
    }

    @Override
    protected void loadData() {
        user = DataSupport.findLast(UserBean.class);
        requestDimensionDetail();
        requestSoundMind();
    }

    private void requestSoundMind() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setClassId(classId);
        request.setTermId(termId);
        request.setStudentId(studentId);
        // No request code is passed here, and onCheckItemClick treats any reply not tagged
        // TYPE_DIMENSION as this call's result.
        presenter.soundMind(request);
    }

    private void requestDimensionDetail() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setTermId(termId);
        request.setSchoolId(user.getOrganizationId());
        request.setDimensionalityId(dimensionId);
        // The reply comes back under TYPE_DIMENSION and is drawn by showDimensionChart.
        presenter.loadDimensionalityDetail(request, StudentGrowthPresenter.TYPE_DIMENSION);
    }

    @Override
    protected void onViewClick(View view) {
        // The shared extras are filled before the switch. The three bars only add a type and break
        // to the openActivity call at the end. The medical report link opens its own screen and
        // returns, and the psychological test link returns without opening anything.
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("studentName", studentName);
        bundle.putString("classId", classId);
        bundle.putString("className", className);
        bundle.putString("termId", termId);
        bundle.putString("headUrl", headUrl);
        bundle.putString("termName", termName);
        // The three progress bars open the detail page with their own type.
        switch (view.getId()) {
            case R.id.report_sound_in_body_and_mind_form:
                bundle.putInt("type", 380);
                break;
            case R.id.report_sound_in_body_and_mind_enginery:
                bundle.putInt("type", 381);
                break;
            case R.id.report_sound_in_body_and_mind_quality:
                bundle.putInt("type", 382);
                break;
            case R.id.tv_medical_examination_report:
                openActivity(SoundInBodyAndMindReportActivity.class, bundle);
                return;
            case R.id.tv_psychological_tests:
                return;
        }
        // Reached by the three bar cases, and also by any other clicked id, which would open the
        // detail screen with no type extra.
        openActivity(SoundInBodyAndMindDetailActivity.class, bundle);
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
        // The TYPE_DIMENSION reply feeds the pie. Every other code falls to the else branch below.
        if (requestCode == StudentGrowthPresenter.TYPE_DIMENSION) {
            BaseBean<List<DimensionReportBean>> baseData = (BaseBean<List<DimensionReportBean>>) object;
            List<DimensionReportBean> list = baseData.getTarget();
            showDimensionChart(list);

        } else {
            // Any other reply is cast to the body-and-mind result, and a null body leaves all
            // three bars unchanged.
            BaseBean<SoundMindBean> bean = (BaseBean<SoundMindBean>) object;
            SoundMindBean target = bean.getTarget();
            if (target != null) {
                // Each score animates its bar and is repeated as the bar's sub text, turned into a
                // string by concatenation with an empty string.
                bodyFormProgress.setAnimProgress(target.getHeightWeightBMIScore());
                bodyFormProgress.setSubText("" + target.getHeightWeightBMIScore());
                bodyFunctionProgress.setAnimProgress(target.getVitalCapacityScore());
                bodyFunctionProgress.setSubText("" + target.getVitalCapacityScore());
                bodyQualityProgress.setAnimProgress(target.getSTSZScore());
                bodyQualityProgress.setSubText("" + target.getSTSZScore());
            }
        }
    }

    private void showDimensionChart(List<DimensionReportBean> list) {
        // An empty or missing breakdown hides the card with id cardview instead of drawing an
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

        // The chart animates both axes over 2000 ms, and invalidate makes it redraw with the new
        // data.
        chart.animateXY(2000, 2000);
        chart.setData(data);
        chart.invalidate();
    }

}
