/*
 * Reads a title and report parameters from the intent and hands the parameters unchanged to a
 * single AfterSchoolActivitiesReportFragment under that title.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.response.EvaluatDetail;
import com.albevik.growthcompass2.view.MenuContract;
import com.albevik.growthcompass2.presenter.AfterSchoolActivitiesRecordPresenter;
import com.albevik.growthcompass2.ui.fragment.AfterSchoolActivitiesReportFragment;

import java.util.List;

/**
 * 查看总记录
 */
public class AfterSchoolActivitiesRecordActivity extends BaseActivity<MenuContract,AfterSchoolActivitiesRecordPresenter> implements MenuContract {
    String title;
    AfterSchoolActivitiesReportFragment reportFragment;
    private String activityId;
    String objectId;
    private String teamId;
    private String classId;
    private String beginDate;
    private String endDate;
    String itemId;
    int periodType;

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        Bundle bundle = intent.getExtras();
        // Keys are case-sensitive and must match what the caller writes: "ObjectId" and "ItemId"
        // are capitalised, and the period is read from "peroidType". Missing strings stay null,
        // and a missing period becomes 0.
        if(bundle!=null){
            title=bundle.getString("title");
            objectId=bundle.getString("ObjectId");
            activityId=bundle.getString("activityId");
            teamId=bundle.getString("teamId");
            classId=bundle.getString("classId");
            beginDate=bundle.getString("begin");
            endDate=bundle.getString("end");
            itemId=bundle.getString("ItemId");
            periodType=bundle.getInt("peroidType");
        }
    }

    /**
     * Builds the fragment from whatever the extras supplied; with no extras, every string argument
     * is null and the period is 0.
     */
    @Override
    protected void setupFragment(Bundle savedInstanceState) {
        super.setupFragment(savedInstanceState);

        // The arguments must follow newInstance's parameter order, with teamId as the term.
        reportFragment=AfterSchoolActivitiesReportFragment.newInstance(activityId,objectId,classId,beginDate,endDate,periodType,teamId,itemId);
        addFragment(R.id.after_school_container,reportFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_school_activities_record;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(title);
    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View u) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onMenuSelect(int position, Object data) {
        // The target must be a List of EvaluatDetail, and each detail's score is added into sum; a
        // null target list would throw in the for-each.
        BaseBean result = (BaseBean) data;
        List<EvaluatDetail> beanList = (List<EvaluatDetail>) result.getTarget();
        int sum = 0;
        for (EvaluatDetail detail : beanList) {
            sum += detail.getScore();
        }

    }

    @Override
    public void onError(String message) {

    }
}
