/*
 * Shows one of several daily-report fragments in the R.id.container_daily container, picked by an
 * integer mode from the launching Intent. parseIntent stores the mode and a serializable
 * DailyReportRequest, and initFragments relies on both already being set when it builds the
 * matching fragment. When the default entry fragment is shown, the activity registers itself as
 * that fragment's listener. onAction then swaps in an evaluation-count or detail fragment,
 * depending on the action type the fragment reports.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.view.CountActionView;
import com.albevik.growthcompass2.presenter.DailyReportPresenter;
import com.albevik.growthcompass2.ui.fragment.DailyDetailReportFragment;
import com.albevik.growthcompass2.ui.fragment.DailyEvaluationReportDetailCountFragment;
import com.albevik.growthcompass2.ui.fragment.DailyReportFragment;
import com.albevik.growthcompass2.ui.fragment.DailyStudentOrGroupReportFragment;

/*
 * 日常报表：根据传入的模式加载不同的报表 fragment
 */
public class DailyReportActivity extends BaseActivity<CountActionView, DailyReportPresenter> implements CountActionView
        , DailyReportFragment.ReportListener {
    /**
     * Stays 0 when the Intent has no extras, which matches no case in initFragments, so the
     * container is left empty.
     */
    int reportMode;
    DailyReportRequest request;
    DailyReportFragment dailyReportFragment;
    DailyStudentOrGroupReportFragment studentOrGroupFragment;
    DailyDetailReportFragment detailFragment;
    DailyEvaluationReportDetailCountFragment evaluationCountFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_report;
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            // A bundle without "mode" falls back to 986, which opens the default entry fragment.
            reportMode = bundle.getInt("mode", 986);
            request = (DailyReportRequest) bundle.getSerializable("request");

        }
    }

    @Override
    protected void initFragments(Bundle savedInstanceState) {
        super.initFragments(savedInstanceState);
        // Any unlisted mode hits the empty default and shows no fragment.
        switch (reportMode) {
            case 898://学生日常报表
                // The second argument is 1 here and 3 for the group report, so one fragment class
                // serves both screens.
                studentOrGroupFragment = DailyStudentOrGroupReportFragment.newInstance(request,1);
                showFragment(R.id.container_daily,studentOrGroupFragment,true);
                setToolbarTitle("学生报表");
                break;
            case 473://小组日常报表
                studentOrGroupFragment = DailyStudentOrGroupReportFragment.newInstance(request,3);
                showFragment(R.id.container_daily,studentOrGroupFragment,true);
                setToolbarTitle("小组报表");
                break;
            case 986://默认日常报表入口
                dailyReportFragment = DailyReportFragment.newInstance(request);
                // Without this registration, onAction is never called and the detail and count
                // screens cannot be opened.
                dailyReportFragment.setListener(this);
                showFragment(R.id.container_daily,dailyReportFragment,true);

                break;

                default:
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar();
        setTitle("日常报表");
    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(paramView -> onBackPressed());
    }

    @Override
    protected void initData() {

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
    public void showError(String msg) {

    }

    @Override
    public void onItemAction(Object o, int id) {

    }

    /**
     * Builds the next fragment from the request the fragment hands back, not from the activity's
     * own request field; types other than the three listed are ignored.
     */
    @Override
    public void onAction(int type, DailyReportRequest request, String title) {
        switch (type){
            case 543:
                evaluationCountFragment = DailyEvaluationReportDetailCountFragment.newInstance(request);
                showFragment(R.id.container_daily,evaluationCountFragment,true);
                break;
            case 795:
                // Types 795 and 884 share a fragment class, and the type is passed along so the
                // fragment can tell them apart.
                detailFragment = DailyDetailReportFragment.newInstance(request,type);
                showFragment(R.id.container_daily,detailFragment,true);
                break;
            case 884:
                detailFragment = DailyDetailReportFragment.newInstance(request,type);
                showFragment(R.id.container_daily,detailFragment,true);
                break;
        }
    }
}
