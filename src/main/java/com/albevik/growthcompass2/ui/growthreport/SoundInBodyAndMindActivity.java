/*
 * Shows a student's physical and mental health summary. It has three ring gauges for body form,
 * body function and fitness scores, a text analysis, and a sports-duration bar drawn against a
 * maximum and a grade average. Identifiers from the launching intent go into one soundMind
 * request, with the last stored UserBean's organization id as school id. The same identifiers are
 * forwarded unchanged to the detail and report screens. The presenter delivers the single response
 * to onCheckItemClick, which fills every view from it, while taps on a gauge or the report button
 * open further screens.
 */
package com.albevik.growthcompass2.ui.growthreport;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GrowthReportRequest;
import com.albevik.growthcompass2.bean.response.SoundMindBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.CheckContract;
import com.albevik.growthcompass2.presenter.StudentGrowthPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.widget.RoundProgressBar;
import com.albevik.growthcompass2.widget.TickProgressView;

import org.litepal.crud.DataSupport;

/**
 * 身心健康
 */
public class SoundInBodyAndMindActivity extends BaseActivity<CheckContract, StudentGrowthPresenter> implements CheckContract {

    RoundProgressBar formProgressBar;
    RoundProgressBar functionProgressBar;
    RoundProgressBar qualityProgressBar;
    TextView reportButton;
    TextView analysisView;
    TickProgressView sportsProgressView;
    TextView habitView;

    private UserBean user;
    private String studentId;
    private String studentName;
    private String classId;
    private String className;
    private String termId;
    private String termName;
    //头像
    String headUrl;

  @Override
  protected void readIntentExtras(Intent intent) {
    super.readIntentExtras(intent);
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      studentId = bundle.getString("studentId");
      studentName = bundle.getString("studentName");
      classId = bundle.getString("classId");
      className = bundle.getString("className");
      termId = bundle.getString("termId");
      termName = bundle.getString("termName");
      headUrl =bundle.getString("headUrl");
    }
  }

  @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_in_body_and_mind;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("身心健康");

        setupToolbar();

        formProgressBar = (RoundProgressBar) findView(R.id.report_sound_in_body_and_mind_form);
        formProgressBar.setCenterText("身体形态");
        // Each gauge gets a maximum of 100, and the scores set in onCheckItemClick are drawn
        // against that maximum.
        formProgressBar.setMax(100);

        functionProgressBar = (RoundProgressBar) findView(R.id.report_sound_in_body_and_mind_enginery);
        functionProgressBar.setCenterText("身体机能");
        functionProgressBar.setMax(100);

        qualityProgressBar = (RoundProgressBar) findView(R.id.report_sound_in_body_and_mind_quality);
        qualityProgressBar.setCenterText("身体素质");
        qualityProgressBar.setMax(100);

        reportButton = (TextView) findView(R.id.report_sound_in_body_and_mind_report);
        analysisView = (TextView) findView(R.id.report_sound_in_body_and_mind_analyze);
        sportsProgressView = (TickProgressView) findView(R.id.report_sports_progress);
        habitView = (TextView) findView(R.id.report_sound_in_body_and_mind_habit);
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

        // All four views route to onViewClick, where each is matched by id.
        setOnClick(formProgressBar);
        setOnClick(functionProgressBar);
        setOnClick(qualityProgressBar);
        setOnClick(reportButton);
    }

    @Override
    protected void initData() {
        // user has to be set first because loadSoundMind reads its organization id.
        user = DataSupport.findLast(UserBean.class);
        loadSoundMind();
    }

    private void loadSoundMind() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setClassId(classId);
        request.setTermId(termId);
        request.setStudentId(studentId);
        presenter.soundMind(request);
    }

    @Override
    protected void onViewClick(View v) {
      // Extras shared by both target screens, including termName and headUrl, which this screen
      // does not itself display.
      Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("studentName", studentName);
        bundle.putString("classId", classId);
        bundle.putString("className", className);
        bundle.putString("termId", termId);
        bundle.putString("headUrl", headUrl);
        bundle.putString("termName",termName);
        switch (v.getId()) {
            // Each gauge adds its own type and leaves the switch to reach the detail-screen call
            // below.
            case R.id.report_sound_in_body_and_mind_form:
                bundle.putInt("type",380);
                break;
            case R.id.report_sound_in_body_and_mind_enginery:
                bundle.putInt("type",381);
                break;
            case R.id.report_sound_in_body_and_mind_quality:
                bundle.putInt("type",382);
                break;
            case R.id.report_sound_in_body_and_mind_report:
                // The report button opens a different screen and returns early so the detail
                // screen is not opened as well.
                openActivity(SoundInBodyAndMindReportActivity.class, bundle);
                return;
            // Any other view would open the detail screen with no type set.
            default:
                break;
        }

        openActivity(SoundInBodyAndMindDetailActivity.class,bundle);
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
        // There is no request-code check here because this screen issues only the soundMind
        // request, so every result is cast to SoundMindBean.
        BaseBean<SoundMindBean> soundMindBean = (BaseBean<SoundMindBean>) result;
        SoundMindBean bean = soundMindBean.getTarget();
        if(bean != null) {
            // Each gauge animates to its score and shows the same number as sub text; appending an
            // empty string turns the number into a String.
            formProgressBar.setAnimProgress(bean.getHeightWeightBMIScore());
            formProgressBar.setSubText(bean.getHeightWeightBMIScore() + "");

            functionProgressBar.setAnimProgress(bean.getVitalCapacityScore());
            functionProgressBar.setSubText(bean.getVitalCapacityScore() + "");

            qualityProgressBar.setAnimProgress(bean.getSTSZScore());
            qualityProgressBar.setSubText(bean.getSTSZScore() + "");

            // A null or empty analysis shows 暂无 instead of a blank.
            analysisView.setText(TextUtils.isEmpty(bean.getAnalysisContent()) ? "暂无" : bean.getAnalysisContent());

            SoundMindBean.StudentTermDurationAPIInfoBean infoBean = bean.getInfoBean();

            // Without duration info the sports bar and habit text keep their layout defaults.
            if (infoBean != null) {
                // The bar's scale is the maximum duration, and the student's duration and the
                // grade average are placed on that scale, each converted to float.
                sportsProgressView.setMaxProgress((float) infoBean.getMaxDuration());
                sportsProgressView.setProgress((float) infoBean.getDuration());
                sportsProgressView.setAverageProgress((float) infoBean.getGradeDuration());

                habitView.setText(infoBean.getAnalysisContent());
            }
        }
    }
}
