/*
 * Shows a paged report of class evaluation results and lets the user filter it by week, grade,
 * course and index through four option pickers. initData fills the week list, the grade wheels and
 * the user, then asks the presenter for the grade's activity, its courses and the first report
 * page. Every answer comes back through showItemResult, keyed by request code. The activity answer
 * then triggers the index, course and report loads for that grade. Picking a grade either reuses a
 * cached activity or fetches a new one. Any other filter change reloads the report from page 1,
 * and tapping a row opens the detail screen with the current request.
 */
package com.albevik.growthcompass2.ui;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.EducationalReportAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.request.EvaluationResultRequest;
import com.albevik.growthcompass2.bean.request.GradeCourseRequest;
import com.albevik.growthcompass2.bean.response.ActiveRoot;
import com.albevik.growthcompass2.bean.response.EducationalReportBean;
import com.albevik.growthcompass2.bean.response.GradeCourseBean;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.view.ItemCountContract;
import com.albevik.growthcompass2.presenter.EvaluationResultPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.utils.WheelDataConverter;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Keeps the current filter values in fields, and loadReportPage copies them into the request on
 * every call, so each picker only has to change its field and reload.
 */
public class EducationalReportActivity extends BaseActivity<ItemCountContract, EvaluationResultPresenter> implements ItemCountContract {
    TextView tvTime;
    TextView tvCourse;
    TextView tvActive;
    TextView tvGrade;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Picker rows come from these lists by position, so their order must match what each picker
     * was given.
     */
    List<WeekBean> weekList;
    List<IndexBean> indexList;
    List<GradeCourseBean> gradeCourseList;
    List<WheelBean> organizationWheels;
    List<List<WheelBean>> gradeWheelGroups;
    private UserBean user;
    OptionsPickerView weekPicker;
    private int activityType;
    /**
     * A null id is sent as-is in the request; the grade picker resets courseId and indexId to null
     * together with the "全部" labels.
     */
    private String gradeId, classId, indexId, courseId, beginDay, endDay, termId;
    private OptionsPickerView gradePicker;
    OptionsPickerView timePicker, coursePicker;
    /**
     * One-based page number; showItemResult replaces the list on 1 and appends on any higher page.
     */
    private int pageIndex = 1;
    EvaluationResultRequest evaluationRequest;
    private List<EducationalReportBean> reportList;
    EducationalReportAdapter adapter;
    ActiveRoot activeRoot;
    GradeCourseRequest gradeCourseRequest;
    /**
     * Maps a grade id to the first activity loaded for it, so switching back to a grade skips the
     * activity request.
     */
    Map<String, ActiveRoot> activeCache = new HashMap<>();

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        // Without extras, activityType keeps its default 0 and that value is sent with every
        // request.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            activityType = extras.getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_educational_report;
    }

    @Override
    protected void initView(Bundle bundle) {
        initToolbar();
        setTitle("学科报表");
        tvTime = (TextView) findView(R.id.tv_time);
        tvCourse = (TextView) findView(R.id.tv_course);
        tvActive = (TextView) findView(R.id.tv_active);
        tvGrade = (TextView) findView(R.id.tv_grade);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(this))
                .build();
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        initRefreshLayout(refreshLayout);
        // BOTH turns on pull-down refresh and pull-up paging, handled by the two listeners in
        // initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);

    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes showItemResult replace the list instead of appending
                // to it.
                pageIndex = 1;
                loadReportPage();
            }
        });

        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // The page is advanced before the request; showError steps it back if the load
                // fails.
                pageIndex++;
                loadReportPage();
            }
        });
        setOnClick(tvTime);
        setOnClick(tvCourse);
        setOnClick(tvActive);
        setOnClick(tvGrade);

        // adapter is created in initData, so this needs initData to have run before initListener.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                EducationalReportBean bean = adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The detail screen receives the request with all current filters and then
                // overwrites only its class, course and pager.
                bundle.putSerializable("request", evaluationRequest);
                bundle.putString("courseId", bean.getCourseId());
                bundle.putString("className", bean.getClassName());
                bundle.putString("classId", bean.getClassId());
                // The key is spelled "peroidName" because that is the key the detail screen reads.
                bundle.putString("peroidName", tvTime.getText().toString());

                goToActivity(EducationalReportDetailActivity.class, bundle);
            }
        });

    }

    @Override
    protected void initData() {
        weekList = new ArrayList<>();
        gradeCourseList=new ArrayList<>();
        // The last stored user supplies the user id for the activity request and the school id for
        // the report request.
        user = DataSupport.findLast(UserBean.class);
        TermManager termManager = TermManager.getInstance();
        termId = termManager.getCurrentTerm().getTermId();
        WeekBean bean = termManager.getCurrentWeek();
        beginDay = bean.BeginDay;
        endDay = bean.EndDay;
        // The label uses the current week, and its begin and end days become the report's default
        // date range.
        tvTime.setText("第" + bean.getWeekNo() + "周");
        // Only weeks up to the current one are offered, so the picker cannot select a future week.
        addWeeksUpTo(termManager.getWeekList(), bean.getWeekNo());

        // Position 0 holds the "全部" entry; the index response keeps it and replaces everything
        // after it.
        indexList=new ArrayList<>();
        IndexBean indexBean=new IndexBean();
        indexBean.setZBMC("全部");
        indexList.add(indexBean);
        // This sets the default gradeId, so it must run before the three loads below that send it.
        initOrganizationWheels();

        reportList=new ArrayList<>();
        adapter = new EducationalReportAdapter(reportList);
        recyclerView.setAdapter(adapter);
        // The activity answer later calls loadGradeCourses and loadReportPage again for the same
        // grade; the course call then returns early because the grade is unchanged.
        loadActiveData();
        loadGradeCourses();
        loadReportPage();

    }

    private void loadIndexData() {
        // activeRoot must already be set, either from the activity response or from activeCache.
        presenter.loadIndex(activeRoot.getEvaluationActivityId(), activeRoot.getId());
    }

    private void initOrganizationWheels() {
        organizationWheels = new ArrayList<>();
        gradeWheelGroups = new ArrayList<>();
        List<Organization> oranizations = Organization.getOranizations();
        // With no organizations both wheel lists stay empty and gradeId stays null.
        if (oranizations == null || oranizations.size() == 0) {
            return;
        }

        try {
            // Only the first organization's grades are used; if the conversion throws, the trace
            // is printed and the lists keep whatever was already added.
            WheelDataConverter.buildGradeWheels(organizationWheels, gradeWheelGroups, oranizations.get(0));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Each grade's group gets a "全部" entry in front, so position 0 of every group means the
        // whole grade.
        for (List<WheelBean> list : gradeWheelGroups) {
            WheelBean wheelBean = new WheelBean();
            wheelBean.setName("全部");
            list.add(0, wheelBean);
        }

        // The first grade becomes the default selection and its name becomes the label.
        if (organizationWheels.size() > 0) {
            WheelBean bean = organizationWheels.get(0);
            gradeId = bean.getId();
            tvGrade.setText(bean.getName());
        }

    }

    private void addWeeksUpTo(List<WeekBean> weeks, final int thisWeek) {
        // Items are emitted on the io scheduler, so weekList is filled off the calling thread.
        Observable.fromIterable(weeks)
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<WeekBean>() {
                    @Override
                    public boolean test(WeekBean weekBean) {
                        // For example, if the current week is 5, weeks 1 to 5 are kept in their
                        // source order, and the picker's row positions follow that order.
                        return weekBean.getWeekNo() <= thisWeek;
                    }
                })
                .subscribe(new Consumer<WeekBean>() {
                    @Override
                    public void accept(WeekBean weekBean) {
                        weekList.add(weekBean);
                    }
                });
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                showWeekPicker();
                break;
            case R.id.tv_grade:
                showGradePicker();
                break;
            case R.id.tv_course:
                showCoursePicker();
                break;
            case R.id.tv_active:
                showIndexPicker();
                break;
        }
    }

    private void showWeekPicker() {
        // Each picker is built once and reused for later taps.
        if (timePicker == null) {
            if (weekList == null) {
                return;
            }
            timePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the row position in weekList; the chosen week's days become the
                    // new date range.
                    WeekBean bean = weekList.get(options1);
                    beginDay = bean.BeginDay;
                    endDay = bean.EndDay;
                    tvTime.setText("第" + bean.getWeekNo() + "周");
                    // A changed filter starts again at page 1, so the old rows are replaced.
                    pageIndex = 1;
                    loadReportPage();
                }
            })
                    .setTitleText("选择周期")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLACK)
                    .setContentTextSize(20)
                    .setOutSideCancelable(true)
                    .build();


            timePicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    onPopupDismiss();
                }
            });

            timePicker.setPicker(weekList);
            timePicker.setSelectOptions(0);
        }

        onPopupShow();
        timePicker.show();

    }

    private void showCoursePicker() {
        // Unlike the other pickers, the rows are set on every show, because a course response puts
        // a new list object into gradeCourseList.
        if (coursePicker == null) {
            if (gradeCourseList == null) {
                return;
            }
            coursePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    GradeCourseBean bean = gradeCourseList.get(options1);
                    courseId = bean.getId();
                    tvCourse.setText(bean.getKCMC());
                    pageIndex = 1;
                    loadReportPage();
                }
            })
                    .setTitleText("请选择")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLACK)
                    .setContentTextSize(20)
                    .setOutSideCancelable(true)
                    .build();

            coursePicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    onPopupDismiss();
                }
            });

            coursePicker.setSelectOptions(0);
        }

        // If no course has arrived yet, a single "全部" row is added so the picker has something to
        // show.
        if (gradeCourseList != null && gradeCourseList.size() == 0) {
            GradeCourseBean bean = new GradeCourseBean();
            bean.setKCMC("全部");
            gradeCourseList.add(0, bean);
        }
        coursePicker.setPicker(gradeCourseList);
        onPopupShow();
        coursePicker.show();
    }


    public void showIndexPicker() {
        // weekPicker holds the index picker; the week picker is timePicker.
        if (weekPicker == null) {
            weekPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Row 0 is the "全部" entry; other rows are the parent indexes added by the
                    // index response.
                    IndexBean bean=indexList.get(options1);
                    indexId=bean.getId();
                    tvActive.setText(bean.getZBMC());
                    pageIndex = 1;
                    loadReportPage();
                }
            })
                    .setTitleText("选择指标")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLACK)
                    .setContentTextSize(20)
                    .setOutSideCancelable(true)
                    .build();


            weekPicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    onPopupDismiss();
                }
            });

            weekPicker.setPicker(indexList);
            weekPicker.setSelectOptions(0);
        }

        onPopupShow();
        weekPicker.show();
    }

    private void showGradePicker() {
        if (gradePicker == null) {
            gradePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Only the first column is read, so a pick sets the grade and not a class
                    // inside it.
                    WheelBean gradeWheel = organizationWheels.get(options1);
                    gradeId = gradeWheel.getId();
                    tvGrade.setText(gradeWheel.getName());
                    // The grade starts with all of its courses and indexes.
                    courseId = indexId = null;
                    tvCourse.setText("全部");
                    tvActive.setText("全部");
                    pageIndex = 1;
                    // Reuse the activity already loaded for this grade, otherwise fetch it first
                    if (activeCache.containsKey(gradeId)) {
                        activeRoot = activeCache.get(gradeId);
                        loadIndexData();
                        loadGradeCourses();
                        loadReportPage();
                    } else {
                        loadActiveData();
                    }
                }
            })
                    .setTitleText("请选择")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLACK)
                    .setContentTextSize(20)
                    .setOutSideCancelable(true)
                    .build();

            // The grade rows are fixed when the picker is built, from the wheels created in
            // initData.
            gradePicker.setPicker(organizationWheels);
            gradePicker.setSelectOptions(0);

            gradePicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    onPopupDismiss();
                }
            });
        }

        gradePicker.show();

        onPopupShow();
    }

    private void loadActiveData() {
        // The answer arrives as TYPE_ACTIVE and starts the index, course and report loads.
        presenter.loadActive(user.getUserId(), activityType, gradeId);
    }

    private void loadReportPage() {
        // One request object is reused, and every filter field is rewritten on each call, so a
        // filter cleared to null does not keep its old value.
        if (evaluationRequest == null) {
            evaluationRequest = new EvaluationResultRequest();
        }
        evaluationRequest.setSchoolId(user.getOrganizationId());
        evaluationRequest.setActivityType(activityType);
        evaluationRequest.setBeginDate(beginDay);
        evaluationRequest.setEndDate(endDay);
        evaluationRequest.setClassId(classId);
        evaluationRequest.setGradeId(gradeId);
        evaluationRequest.setIndexId(indexId);
        evaluationRequest.setTermId(termId);
        evaluationRequest.setCourseId(courseId);

        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        // Pages hold 20 rows, so page 3 asks for rows 41 to 60.
        pagerInfo.setPageSize(20);
        evaluationRequest.setPagerInfo(pagerInfo);
        presenter.loadEducationalEvaluationReport(evaluationRequest);
    }

    private void loadGradeCourses() {
        if (gradeCourseRequest == null) {
            gradeCourseRequest = new GradeCourseRequest();
        }
        // The request skips a grade that was already asked for: after grade A is requested, a
        // second call for A returns here. A null gradeId is never skipped.
        if (gradeId != null && gradeId.equals(gradeCourseRequest.getAreaId())) {
            return;
        }
        gradeCourseRequest.setAreaId(gradeId);
        gradeCourseRequest.setAreaType(3);
        // Code 320 sends the answer to the course branch of showItemResult.
        presenter.loadGradeCourse(gradeCourseRequest, 320);
    }

    @Override
    public void showLoading() {
        // During a pull refresh the layout already shows progress, so the dialog is only shown for
        // other loads.
        if (!refreshLayout.isRefreshingOrLoading()) {
            loadingDialog.show(anchorView);
        }
    }

    @Override
    public void hideLoading() {
        // All three indicators are cleared, because the caller does not know which one started the
        // load.
        loadingDialog.dismiss();
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void showError(String msg) {
        // Going back one page means the next pull-up asks for the failed page again; for example,
        // a failed page 3 leaves pageIndex at 2, and the next pull-up retries 3.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    // TYPE_CONTENT: report page, 320: grade courses, TYPE_ACTIVE: activity of the grade, otherwise: index list
    @Override
    public void showItemResult(int requestCode, Object o) {
        if (requestCode==EvaluationResultPresenter.TYPE_CONTENT){
            if (o != null) {
                BaseBean<List<EducationalReportBean>> response = (BaseBean<List<EducationalReportBean>>) o;
                // On page 1 the list is replaced by the response's list; on later pages, for
                // example page 2, its 20 rows are added after the first 20, giving 40.
                if (pageIndex == 1) {
                    reportList = response.getTarget();
                } else {
                    reportList.addAll(response.getTarget());
                }
                adapter.setData(reportList);
            }
        }else if (requestCode==320){
            BaseBean<List<GradeCourseBean>> response= (BaseBean<List<GradeCourseBean>>) o;
            // The response's list replaces the old one, and a "全部" row is put first so that picker
            // row 0 means all courses.
            gradeCourseList=response.getTarget();

            GradeCourseBean gradeCourseBean=new GradeCourseBean();
            gradeCourseBean.setKCMC("全部");
            gradeCourseList.add(0, gradeCourseBean);

        }else if (requestCode==EvaluationResultPresenter.TYPE_ACTIVE){
            if (o != null) {
                BaseBean<ActiveRoot> response= (BaseBean<ActiveRoot>) o;
                activeRoot = response.getTarget();
                // Only the first activity for a grade is cached; later answers for the same grade
                // do not replace it.
                if (!activeCache.containsKey(gradeId)){
                    activeCache.put(gradeId,activeRoot);
                }

                loadIndexData();
                loadGradeCourses();
                loadReportPage();
            }
        }else {
            BaseBean<List<IndexBean>> response= (BaseBean<List<IndexBean>>) o;
            if (response != null) {
                List<IndexBean> newList = response.getTarget();
                // The list keeps its "全部" entry and takes the new grade's indexes only.
                indexList.subList(1, indexList.size()).clear();
                for (IndexBean indexBean : newList) {
                    // Only the parent of each returned index is added, and contains, which uses
                    // IndexBean's equals, skips a parent that several indexes share.
                    if (indexBean.getParentInfo() != null && !indexList.contains(indexBean.getParentInfo())) {
                        indexList.add(indexBean.getParentInfo());
                    }
                }
            }
        }
    }


}
