/*
 * Shows homework statistics filtered by a time period and by a class and course pair. initData
 * loads the stored user and the current term, builds four period options that default to this
 * week, and asks the presenter for the class report with the first request. When onItemAction
 * receives a BaseBean wrapping a HomeworkReportBean, it stores that class and course, pushes a
 * HomeworkReportFragment and builds the two-level class and course picker. Both pickers write the
 * shared filter fields beginTime, endTime, classId and courseId, then reload whichever fragment
 * they treat as visible: the detail fragment when the back stack holds more than one entry,
 * otherwise the report fragment. Tapping the chart opens the detail fragment with the same
 * filters, and buildRequest sends the user id only on the first request it builds.
 */
package com.albevik.growthcompass2.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.request.HomeworkReportRequest;
import com.albevik.growthcompass2.bean.response.CourseClassReportBean;
import com.albevik.growthcompass2.bean.response.HomeworkReportBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.IndexDeleteContract;
import com.albevik.growthcompass2.presenter.HomeworkPresenter;
import com.albevik.growthcompass2.ui.fragment.HomeworkReportDetailFragment;
import com.albevik.growthcompass2.ui.fragment.HomeworkReportFragment;
import com.albevik.growthcompass2.utils.DateRangeUtil;
import com.albevik.growthcompass2.utils.WheelDataConverter;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class HomeWorkReportActivity extends BaseActivity<IndexDeleteContract, HomeworkPresenter> implements IndexDeleteContract, HomeworkReportFragment.ChartTapListener {

    TextView tvTime;
    TextView tvGrade;
    TextView tvCourse;
    String beginTime;
    String endTime;
    String classId;
    String courseId;
    DateRangeUtil dateHelper;
    OptionsPickerView timePicker;
    OptionsPickerView classCoursePicker;
    UserBean currentUser;
    TermBean currentTerm;
    HomeworkReportFragment reportFragment;
    /**
     * Filled by WheelDataConverter.buildCourseWheels together with courseList; both start empty in
     * initData.
     */
    List<WheelBean> classList; // 选择器班级选项
    /**
     * Parallel to classList: courseList.get(i) holds the courses of classList.get(i), which is why
     * the picker callback indexes both with the same first option.
     */
    List<List<WheelBean>> courseList; // 选择器课程目次
    /**
     * Each entry keeps the range start in its id and the range end in its code, and the time
     * picker copies them into beginTime and endTime.
     */
    List<WheelBean> weekList;
    /**
     * Read and cleared by buildRequest, so only the first request built in this activity carries
     * the user id.
     */
    boolean firstRequest = true;
    /**
     * Assigned only in onChartTapped; the picker callbacks reload it when more than one back-stack
     * entry exists.
     */
    private HomeworkReportDetailFragment detailFragment;

    @Override
    protected void initState(Bundle savedInstanceState) {
        super.initState(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_work_report;
    }

    /**
     * onChartTapped switches the title to the detail title, and popping a fragment restores the
     * statistics title here.
     */
    @Override
    public void onFragmentPopped() {
        super.onFragmentPopped();

        setTitle("作业统计");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar();

        setTitle("作业统计");
        tvTime = (TextView) findView(R.id.tv_time);
        tvGrade = (TextView) findView(R.id.tv_grade);
        tvCourse = (TextView) findView(R.id.tv_course);
        tvTime.setText("本周");
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(tvTime);
        setOnClick(tvGrade);
        setOnClick(tvCourse);
    }

    @Override
    protected void initData() {
        // findLast returns the most recently stored UserBean; buildRequest dereferences it for the
        // school id and user id.
        currentUser = DataSupport.findLast(UserBean.class);
        dateHelper = DateRangeUtil.getInstance();
        currentTerm = TermManager.getInstance().getCurrent();
        // Has to run after dateHelper and currentTerm are set, because it reads both, and it seeds
        // beginTime and endTime with this week so that the first request matches the "本周" label
        // set in initViews.
        initWeekOptions();
        classList = new ArrayList<>();
        courseList = new ArrayList<>();

        // This first request consumes firstRequest, so it is the one that carries the user id;
        // classId and courseId are still null at this point.
        presenter.homeworkReportClass(buildRequest());
    }

    /**
     * The order here (this week, last week, this month, this term) is the order of the picker
     * wheel, so a selected index maps straight into weekList.
     */
    private void initWeekOptions() {
        weekList = new ArrayList<>();
        WheelBean week = new WheelBean();
        week.setName("本周");
        week.setId(dateHelper.getThisWeek()[0]);
        week.setCode(dateHelper.getThisWeek()[1]);
        // This week is the default period, matching picker index 0 selected in showTimePicker.
        beginTime = dateHelper.getThisWeek()[0];
        endTime = dateHelper.getThisWeek()[1];
        weekList.add(week);
        WheelBean last = new WheelBean();
        last.setName("上周");
        last.setId(dateHelper.getLastWeek()[0]);
        last.setCode(dateHelper.getLastWeek()[1]);
        weekList.add(last);
        WheelBean month = new WheelBean();
        month.setName("本月");
        month.setId(dateHelper.getThisMonth()[0]);
        month.setCode(dateHelper.getThisMonth()[1]);
        weekList.add(month);
        WheelBean term = new WheelBean();
        term.setName("本期");
        // The term option spans the range of the term that TermManager reports as current when
        // initData runs.
        term.setId(dateHelper.getTermRange(currentTerm)[0]);
        term.setCode(dateHelper.getTermRange(currentTerm)[1]);
        weekList.add(term);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                showTimePicker();
                break;
            case R.id.tv_grade:
            // Both labels open the same combined picker; classCoursePicker stays null until
            // onItemAction has built it, so earlier taps only reach onPickerShow.
            case R.id.tv_course:
                onPickerShow();
                if (classCoursePicker != null)
                    classCoursePicker.show();
                break;
        }
    }

    private void showTimePicker() {
        // Built lazily once and reused, since weekList does not change after initData.
        if (timePicker == null) {
            timePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    WheelBean item = weekList.get(options1);
                    beginTime = item.getId();
                    endTime = item.getCode();
                    tvTime.setText(item.getName());
                    // With more than one back-stack entry the detail fragment is reloaded;
                    // otherwise the report fragment is reloaded if one has been created yet.
                    if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                        detailFragment.loadReport(buildRequest());
                    } else if (reportFragment != null) {
                        reportFragment.requestReport(buildRequest());
                    }
                }
            }).setTitleText("选择周期")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLACK)
                    .setContentTextSize(20)
                    .isDialog(true)
                    .build();
            // Pairs with the onPickerShow call made before each show.
            timePicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    onPickerDismiss();
                }
            });
            timePicker.setPicker(weekList);
            timePicker.setSelectOptions(0);
        }
        onPickerShow();
        timePicker.show();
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
    public void onItemAction(Object target, int action) {
        // The target must be a BaseBean whose getTarget is a HomeworkReportBean; any other type
        // throws ClassCastException here.
        HomeworkReportBean reportBean = (HomeworkReportBean) ((BaseBean) target).getTarget();
        classId = reportBean.getClassId();
        courseId = reportBean.getCourseId();
        tvGrade.setText(reportBean.getClassName());
        tvCourse.setText(reportBean.getCourseName());
        // Each call creates and pushes a new report fragment and sets this activity as its
        // chart-tap listener.
        reportFragment = HomeworkReportFragment.newInstance(reportBean);
        reportFragment.setListener(this);
        addFragment(R.id.container_homework_report, reportFragment, true);

        // The picker wheels are built only when the report carries an org course list; an
        // IllegalAccessException from the converter is printed, and showClassCoursePicker is then
        // skipped.
        if (reportBean.getOrgCourseList() != null) {
            List<CourseClassReportBean> orgCourseList = reportBean.getOrgCourseList();
            try {
                WheelDataConverter.buildCourseWheels(orgCourseList, classList, courseList);
                // Only constructs the picker; onViewClick shows it when the grade or course label
                // is tapped.
                showClassCoursePicker();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the current filter fields at call time, so every picker callback has to update those
     * fields before calling this.
     */
    private HomeworkReportRequest buildRequest() {
        HomeworkReportRequest request = new HomeworkReportRequest();
        request.setSchoolId(currentUser.getOrganizationId());
        request.setBeginTime(beginTime);
        request.setClassId(classId);
        request.setCourseId(courseId);
        request.setEndTime(endTime);
        // 仅首次请求携带用户ID
        if (firstRequest) {
            request.setUserId(currentUser.getUserId());
            // Cleared here, so all later requests, including picker reloads and the detail
            // fragment's request, leave the user id unset.
            firstRequest = false;
        }
        return request;
    }


    /**
     * Despite its name, this only builds the picker once and binds it to classList and courseList;
     * it does not display it.
     */
    private void showClassCoursePicker() {
        if (classCoursePicker == null) {
            classCoursePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    WheelBean grade = classList.get(options1);
                    // The second wheel indexes the courses of the chosen class; for example
                    // options1 = 1 and option2 = 0 picks the first course of the second class.
                    WheelBean course = courseList.get(options1).get(option2);

                    tvGrade.setText(grade.getName());
                    tvCourse.setText(course.getName());

                    classId = grade.getId();
                    courseId = course.getId();
                    if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                        detailFragment.loadReport(buildRequest());
                    } else {
                        // No null check is needed here, because onItemAction assigns
                        // reportFragment before it can build this picker.
                        reportFragment.requestReport(buildRequest());
                    }
                }
            }).setCancelText("取消")
                    .setSubmitText("确定")
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLACK)
                    .setContentTextSize(20)
                    .isDialog(true)
                    .build();
            // A two-level wheel: the second column shows courseList.get(i) for the class selected
            // in the first column.
            classCoursePicker.setPicker(classList, courseList);
            classCoursePicker.setSelectOptions(0, 0);
            classCoursePicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    onPickerDismiss();
                }
            });
        }
    }

    @Override
    public void onChartTapped() {
        setTitle("详情");
        // The detail fragment receives a request built from the current filters; the title set
        // above is restored by onFragmentPopped.
        detailFragment = HomeworkReportDetailFragment.newInstance(buildRequest());
        addFragment(R.id.container_homework_report, detailFragment, true);
    }
}
