/*
 * Hosts the report screens in one container and picks the first fragment from the type extra: 994
 * for a single student's report, 497 for a class report, 833 for a group detail. The class report
 * fragment asks for drill-downs through onReportRequested, and the detail fragment passes student
 * taps through onStudentClick. Each drill-down pushes a subtitle onto titleStack and replaces the
 * fragment, and removeFragment pops it again. Every request is built from the DailyReportRequest
 * passed in the extras.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.request.LessonReportRequest;
import com.albevik.growthcompass2.view.IndexContract;
import com.albevik.growthcompass2.presenter.LessonReportPresenter;
import com.albevik.growthcompass2.ui.fragment.LessonEvaluationReportDetailCountFragment;
import com.albevik.growthcompass2.ui.fragment.LessonEvaluationReportDetailFragment;
import com.albevik.growthcompass2.ui.fragment.LessonEvaluationReportForStudentFragment;
import com.albevik.growthcompass2.ui.fragment.LessonEvaluationReportFragment;

import java.util.ArrayList;
import java.util.List;

public class LessonReportActivity extends BaseActivity<IndexContract, LessonReportPresenter> implements IndexContract, LessonEvaluationReportDetailFragment.OnStudentClickListener, LessonEvaluationReportFragment.ReportRequestListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    int type;
    String description;
    int evaluationType;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            type = extras.getInt("type");
            description = extras.getString("description");
            evaluationType = extras.getInt("evaluationType");
            dailyRequest = (DailyReportRequest) extras.getSerializable("request");
            title = extras.getString("title");
        }
    }

    /**
     * Every branch uses dailyRequest, so the request extra must be present. An unknown type shows
     * no fragment.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        switch (type) {
            case 994:{
                // Without a title extra, evaluation type 1 is titled 课堂表现 and any other type 校园有礼.
                if(TextUtils.isEmpty(title)){
                    if(evaluationType==1){
                        setTitle(TextUtils.isEmpty(title)?"课堂表现":title);
                    }else{
                        setTitle(TextUtils.isEmpty(title)?"校园有礼":title);
                    }
                }else{
                    setTitle(title);
                }
                dailyRequest.setMemberType(1);
                studentFragment = LessonEvaluationReportForStudentFragment.newInstance(dailyRequest, evaluationType,false);
                replaceFragment(R.id.container_report, studentFragment, true);
            }
            break;
            case 497: {
                setTitle(title);
                reportFragment = LessonEvaluationReportFragment.newInstance(buildLessonRequest(), type, description);
                reportFragment.setListener(this);
                replaceFragment(R.id.container_report, reportFragment, true);
            }
            break;
            case 833: {
                setTitle("课堂表现");
                setSubtitle("小组报表");
                // The group view opens directly on the detail fragment with memberType 2,
                // periodType 2 and request code 21. Its subtitle is not pushed onto titleStack.
                LessonReportRequest request = buildLessonRequest();
                request.setMemberType(2);
                request.setPeriodType(2);
                showDetailFragment(21, request, null);
            }
            break;
        }
    }

    /**
     * Copies class, teacher, course, course name and term from the daily request into a new lesson
     * request, and sets its activity type to evaluationType.
     */
    @NonNull
    private LessonReportRequest buildLessonRequest() {
        LessonReportRequest request = new LessonReportRequest();
        request.setClassId(dailyRequest.getClassId());
        request.setTeacherId(dailyRequest.getTeacherId());
        request.setCourseId(dailyRequest.getCourseId());
        request.setCourseName(dailyRequest.getCourseName());
        request.setTermId(dailyRequest.getTermId());
        request.setActivityType(evaluationType);
        return request;
    }

    LessonEvaluationReportDetailFragment detailFragment;
    LessonEvaluationReportFragment reportFragment;
    DailyReportRequest dailyRequest;
    String title;
    LessonEvaluationReportForStudentFragment studentFragment;
    LessonEvaluationReportDetailCountFragment countFragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * titleStack keeps the newest subtitle at index 0. After the fragment is removed, the top
     * entry is dropped and the next one shown, or the subtitle is cleared when none remain. With
     * an empty stack the subtitle is left as it is.
     */
    @Override
    public void removeFragment() {
        super.removeFragment();
        if (titleStack.size() > 0) {
            titleStack.remove(0);
            if (titleStack.size() > 0) {
                setSubtitle(titleStack.get(0));
            } else {
                setSubtitle("");
            }
        }
    }

    @Override
    protected void initData() {
        titleStack = new ArrayList<>();
    }

    /**
     * Subtitles of the pushed drill-downs, newest first, created in initData.
     */
    List<String> titleStack;


    @Override
    protected void processClick(View view) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Codes 21 and 732 open the detail fragment for group or class detail, and 922 opens the
     * index-category count fragment. Each pushes its subtitle, and other codes are ignored.
     */
    @Override
    public void onReportRequested(int requestCode, LessonReportRequest request, String report) {
        switch (requestCode) {
            case 21:
                titleStack.add(0, "小组报表");
                setSubtitle("小组报表");
                showDetailFragment(requestCode, request, report);
                break;
            case 732:
                titleStack.add(0, "班级详情");
                setSubtitle("班级详情");
                showDetailFragment(requestCode, request, report);
                break;
            case 922:
                titleStack.add(0, "指标类别详情");
                setSubtitle("指标类别详情");
                countFragment = LessonEvaluationReportDetailCountFragment.newInstance(requestCode, request, report);
                replaceFragment(R.id.container_report, countFragment, true);
                break;
        }
    }

    /**
     * Adds the activity and object ids from the daily request, and registers this activity for the
     * fragment's student taps.
     */
    private void showDetailFragment(int requestCode, LessonReportRequest request, String report) {
        request.setActivityId(dailyRequest.getActivityId());
        request.setObjectId(dailyRequest.getObjectId());
        detailFragment = LessonEvaluationReportDetailFragment.newInstance(requestCode, request, report, description);
        detailFragment.setListener(this);
        replaceFragment(R.id.container_report, detailFragment, true);
    }

    /**
     * The subtitle is the student's name, prefixed by the title extra when there is one. The
     * shared dailyRequest is changed in place, so its student, course, member type and description
     * stay set for later fragments built from it.
     */
    @Override
    public void onStudentClick(String studentId, String studentName,String courseId, int memberType, String reportKey) {
        titleStack.add(0, TextUtils.isEmpty(title) ? studentName : title + studentName);
        setSubtitle(titleStack.get(0));
        DailyReportRequest request = dailyRequest;
        request.setMemberType(memberType);
        request.setStudentId(studentId);
        request.setCourseId(courseId);
        request.setDescription(reportKey);
        studentFragment = LessonEvaluationReportForStudentFragment.newInstance(request,
                evaluationType,false);
        replaceFragment(R.id.container_report, studentFragment , true);
    }
}
