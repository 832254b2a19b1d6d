/*
 * Hosts one of two report fragments and sets a matching title, both chosen by the "type" extra. A
 * type of 49 shows the personal report under "我的报告"; any other value shows the class report for
 * gradeId and gradeName under the grade name plus "班级表现情况". With no extras, type stays 0, so the
 * class branch runs with null grade values.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.view.FilterContract;
import com.albevik.growthcompass2.presenter.TeacherReportPresenter;
import com.albevik.growthcompass2.ui.fragment.TeacherCompoiseReportFragment;
import com.albevik.growthcompass2.ui.fragment.TeacherReportFragment;

public class TeacherReportActivity extends BaseActivity<FilterContract, TeacherReportPresenter> implements FilterContract {

    private int type;
    String gradeId;
    String gradeName;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle!=null){
            // 49 is used when extras exist but carry no "type"; the same value is tested in
            // initViews and loadFragment.
            type = bundle.getInt("type", 49);
            gradeId = bundle.getString("gradeId");
            gradeName = bundle.getString("gradeName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_report;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        // For any type other than 49, gradeName is joined into the title, so a missing name gives
        // "null" in the text.
        setTitle(type==49?"我的报告":gradeName+"班级表现情况");
    }

    @Override
    protected void initListeners() {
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
    protected void loadFragment(Bundle savedInstanceState) {
        super.loadFragment(savedInstanceState);
        // This must match the title check in initViews so that the fragment and the title describe
        // the same report.
        if (type==49){
            addFragment(R.id.container_teacher_report, TeacherReportFragment.newInstance());
        }else{
            addFragment(R.id.container_teacher_report, TeacherCompoiseReportFragment.newInstance(gradeId,gradeName));
        }
    }

    @Override
    protected void onViewClick(View v) {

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
    public void onFilterSelect(int action, Object item) {

    }
}
