/*
 * Shows a paged, refreshable list of evaluation results filtered by week, grade and index, with a
 * picker for each filter. Loading is chained: loadActive asks the presenter for the activity of
 * the current grade, and its TYPE_ACTIVE reply in showItemResult caches it per grade and then
 * triggers loadIndex and loadResults. Index replies add entries to the index picker list. Content
 * replies replace or extend the list depending on pageIndex. Any filter change resets pageIndex to
 * 1, and tapping a row opens either a class record list or a lesson report, depending on
 * fragmentType.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.EvaluationResultAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.request.EvaluationResultRequest;
import com.albevik.growthcompass2.bean.response.ActiveRoot;
import com.albevik.growthcompass2.bean.response.EvaluationResultBean;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.presenter.EvaluationResultPresenter;
import com.albevik.growthcompass2.ui.EvaluationRecordByClassActivity;
import com.albevik.growthcompass2.ui.LessonReportActivity;
import com.albevik.growthcompass2.utils.DateRangeUtil;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.utils.WheelDataConverter;
import com.albevik.growthcompass2.view.ItemCountContract;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class EvaluationResultFragment extends BaseFragment<ItemCountContract, EvaluationResultPresenter> implements ItemCountContract {

    TextView timeView;
    TextView activeView;
    TextView gradeView;


    TermBean term;
    WeekBean week;
    DateRangeUtil helper;
    String beginDate;
    String endDate;
    int evaluationType;
    List<WeekBean> weeks;
    List<Organization> organizations;
    List<List<WheelBean>> gradeOptions;
    List<IndexBean> indexes;

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    List<EvaluationResultBean> results;
    EvaluationResultAdapter adapter;
    /**
     * Keyed by gradeId. When the user picks a grade again, the cached ActiveRoot is reused and no
     * new loadActive request is sent.
     */
    Map<String, ActiveRoot> activeCache = new HashMap<>();
    ActiveRoot activeRoot;

    private UserBean user;
    int fragmentType;
    /**
     * A value of 1 makes the next content reply replace the list; higher values make it append.
     * Every filter change sets it back to 1.
     */
    int pageIndex = 1;

    String gradeId;
    /**
     * Stays null until an index is picked in the index picker, so the first requests carry no
     * index filter.
     */
    String indexId;

    OptionsPickerView weekPicker;
    private OptionsPickerView gradePicker;
    OptionsPickerView indexPicker;


    public static EvaluationResultFragment newInstance(int type) {
        EvaluationResultFragment fragment = new EvaluationResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentType = getArguments().getInt("type");
        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluation_result;
    }

    @Override
    protected void initViews() {
        timeView = findView(R.id.tv_time);
        activeView = findView(R.id.tv_active);
        gradeView = findView(R.id.tv_grade);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.
                Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(context))
                .build();
        refreshLayout = findView(R.id.refreshLayout);
        setupRefreshLayout(refreshLayout);
        // BOTH enables pull-down refresh, which reloads page 1, and pull-up, which loads the next
        // page.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);


    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // With pageIndex back at 1, showItemResult replaces the current list instead of
                // appending to it.
                loadResults();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // The page is advanced before the request. For example, on page 2 a pull-up asks
                // for page 3, and those rows are appended.
                pageIndex++;
                loadResults();
            }
        });
        setOnClick(timeView);
        setOnClick(activeView);
        setOnClick(gradeView);

        // adapter is created in initData, so initData must have run before this line or the call
        // fails on a null adapter.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EvaluationResultBean resultBean = adapter.getItem(position);
                // Types 5 and 6 open the class record list and type 4 opens the lesson report;
                // taps are ignored for every other type.
                if (fragmentType == 5 || fragmentType == 6) {
                    openRecordByClass(resultBean);
                } else if (fragmentType == 4) {
                    openLessonReport(resultBean);
                }
            }
        });

    }

    /**
     * 点击 --> 进入班级评价记录列表
     *
     * @param resultBean 回调结果
     */
    private void openRecordByClass(EvaluationResultBean resultBean) {
        Bundle bundle = new Bundle();
        bundle.putString("beginDate", beginDate);
        bundle.putString("endDate", endDate);
        bundle.putString("classId", resultBean.getClassId());
        bundle.putString("className", resultBean.getClassName());
        // Passes the text shown on the week label, such as "第3周", under the key as spelled here.
        bundle.putString("peroidName", timeView.getText().toString());
        bundle.putInt("activityType", fragmentType);
        openActivity(EvaluationRecordByClassActivity.class, bundle);

    }

    /**
     * 点击 --> 进入课堂评价
     *
     * @param resultBean 回调结果
     */
    private void openLessonReport(EvaluationResultBean resultBean) {
        DailyReportRequest report = new DailyReportRequest();
        report.setStudentId(resultBean.getObjectId());
        report.setStudentName(resultBean.getObjectName());
        // The teacher id comes from a fresh lookup of the last stored UserBean, not from the user
        // field.
        report.setTeacherId(DataSupport.findLast(UserBean.class).getUserId());
        report.setTermId(term.getTermId());
        report.setClassId(resultBean.getClassId());
        Bundle bundle = new Bundle();
        // The fixed type 994 tells LessonReportActivity how to treat the request; the evaluation
        // type is sent separately.
        bundle.putInt("type", 994);
        bundle.putSerializable("request", report);
        bundle.putInt("evaluationType", fragmentType);

        openActivity(LessonReportActivity.class, bundle);
    }

    @Override
    protected void initData() {

        // Types 2 and 5 map to evaluationType 2 and type 4 maps to 1. Any other type, including 6,
        // leaves evaluationType at its default of 0.
        if (fragmentType == 2) {
            evaluationType = 2;
        } else if (fragmentType == 5) {
            evaluationType = 2;
        } else if (fragmentType == 4) {
            evaluationType = 1;
        }

        // The tv_name view is made visible only when evaluationType is 1.
        if (evaluationType == 1) {
            findView(R.id.tv_name).setVisibility(View.VISIBLE);
        }
        user = DataSupport.findLast(UserBean.class);
        helper = DateRangeUtil.getInstance();

        week = TermManager.getInstance().getCurrentWeek();
        term = TermManager.getInstance().getCurrentTerm();
        weeks = TermManager.getInstance().getWeeks();
        // The list starts on the current week's date range; the week picker replaces both dates
        // later.
        beginDate = week.BeginDay;
        endDate = week.EndDay;
        timeView.setText("第" + week.getWeekNo() + "周");
        results = new ArrayList<>();
        indexes = new ArrayList<>();
        // A "全部" entry with no id is placed first. Choosing it sets indexId to whatever id that
        // bean holds.
        IndexBean indexBean = new IndexBean();
        indexBean.setZBMC("全部");
        indexes.add(indexBean);
        adapter = new EvaluationResultAdapter(results, evaluationType);
        recyclerView.setAdapter(adapter);
        // This must run before loadData, because loadActive sends gradeId and it has to be set by
        // then.
        loadDefaultGrade();
    }

    /**
     * Picks the first grade of the first organization. If the lists are empty or null, the
     * exception is caught, the label is cleared and gradeId stays null.
     */
    private void loadDefaultGrade() {
        organizations = Organization.getOranizations();
        try {
            gradeId = organizations.get(0).getGradeList().get(0).getGradeId();
            gradeView.setText(organizations.get(0).getGradeList().get(0).getGradeName());
        } catch (Exception e) {
            gradeView.setText(null);
        }
    }

    private void showGradePicker() {
        // The picker is built only on the first tap, so its options reflect the organizations as
        // they were at that moment.
        if (gradePicker == null) {
            gradeOptions = new ArrayList<>();
            // 选项1
            ArrayList<WheelBean> beans = new ArrayList<>();
            gradePicker = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    WheelBean wheelBean = gradeOptions.get(options1).get(options2);
                    gradeId = wheelBean.getId();
                    gradeView.setText(wheelBean.getName());
                    pageIndex = 1;
                    // On a cache hit, the index and results are reloaded directly. On a miss,
                    // loadActive runs first, and its reply in showItemResult triggers both loads.
                    if (activeCache.containsKey(gradeId)) {
                        activeRoot = activeCache.get(gradeId);
                        loadIndex();
                        loadResults();
                    } else {
                        loadActive();
                    }

                }
            })

                    .setTitleText("选择班级")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setSubmitColor(0xFF0000FF)
                    .setCancelColor(0xFF000000)
                    .setContentTextSize(20)
                    .setOutSideCancelable(true)
                    .build();
            try {
                // Fills beans (first level) and gradeOptions (second level) from organizations. If
                // an IllegalAccessException occurs, the picker gets whatever the lists held when
                // it was thrown.
                WheelDataConverter.convert(organizations, beans, gradeOptions, null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            gradePicker.setPicker(beans, gradeOptions);//二级选择器
            // The initial selection of (0, 0) matches the grade chosen by loadDefaultGrade.
            gradePicker.setSelectOptions(0, 0);

            gradePicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    onOptionsPicked();
                }
            });

        }

        gradePicker.show();
        setStatusBarWithAlpha();

    }


    @Override
    protected void loadData() {
        loadActive();
    }

    private void loadActive() {
        // The reply arrives in showItemResult as TYPE_ACTIVE for the gradeId that is current at
        // that moment.
        presenter.loadActive(user.getUserId(), fragmentType, gradeId);
    }

    private void loadIndex() {
        // Requires activeRoot to be set, which is only guaranteed after an active reply or a cache
        // hit.
        presenter.loadIndex(activeRoot.getEvaluationActivityId(), activeRoot.getId());
    }


    @Override
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                showWeekPicker();
                break;
            case R.id.tv_grade:
                showGradePicker();
                break;
            case R.id.tv_active:
                showIndexPicker();
                break;
        }
    }

    private void showWeekPicker() {
        if (weekPicker == null) {
            weekPicker = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    WeekBean weekBean = weeks.get(options1);
                    beginDate = weekBean.BeginDay;
                    endDate = weekBean.EndDay;
                    timeView.setText("第" + weekBean.getWeekNo() + "周");
                    pageIndex = 1;
                    loadResults();

                }
            })

                    .setTitleText("选择周期")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setSubmitColor(0xFF0000FF)
                    .setCancelColor(0xFF000000)
                    .setContentTextSize(20)
                    .setOutSideCancelable(true)
                    .build();
            weekPicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    onOptionsPicked();
                }
            });
            weekPicker.setPicker(weeks);//单级选择器
            weekPicker.setSelectOptions(0);

        }
        setStatusBarWithAlpha();
        weekPicker.show();

    }

    public void showIndexPicker() {
        if (indexPicker == null) {

            indexPicker = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置

                    IndexBean indexBean = indexes.get(options1);
                    indexId = indexBean.getId();
                    activeView.setText(indexBean.getZBMC());
                    pageIndex = 1;
                    loadResults();

                }
            })

                    .setTitleText("选择指标")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setSubmitColor(0xFF0000FF)
                    .setCancelColor(0xFF000000)
                    .setContentTextSize(20)
                    .setOutSideCancelable(true)
                    .build();
            indexPicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    onOptionsPicked();
                }
            });
            indexPicker.setPicker(indexes);//单级选择器
            indexPicker.setSelectOptions(0);

        }
        setStatusBarWithAlpha();
        indexPicker.show();

    }

    @Override
    public void showLoading() {
        // When a swipe refresh is already showing its own spinner, no popup is added on top of it.
        if (!refreshLayout.isRefreshing()) {
            showPopup();
        }
    }

    @Override
    public void hideLoading() {
        // Every indicator is cleared, whichever one started the load.
        dismissPopup();
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void showItemResult(int index, Object result) {
        if (index == EvaluationResultPresenter.TYPE_CONTENT) {
            if (result != null) {
                BaseBean<List<EvaluationResultBean>> baseBean = (BaseBean<List<EvaluationResultBean>>) result;
                // For example, after a refresh and two pull-ups, pageIndex is 3 and the list holds
                // page 1 followed by the appended pages 2 and 3, up to 60 rows at 20 per page.
                if (pageIndex == 1) {
                    results = baseBean.getTarget();
                } else {
                    results.addAll(baseBean.getTarget());
                }
                adapter.setData(results);
            }
        } else if (index == EvaluationResultPresenter.TYPE_ACTIVE) {
            if (result != null) {
                BaseBean<ActiveRoot> baseBean = (BaseBean<ActiveRoot>) result;
                activeRoot = baseBean.getTarget();
                // Only the first ActiveRoot received for a grade is cached. Later replies for the
                // same grade update activeRoot but leave the cache unchanged.
                if (!activeCache.containsKey(gradeId)) {
                    activeCache.put(gradeId, activeRoot);
                }
                // Both requests need ids from activeRoot, so they can only start once it has
                // arrived.
                loadIndex();
                loadResults();
            }
        } else {
            // Any reply that is neither content nor active is handled as an index list.
            if (result != null) {
                BaseBean<List<IndexBean>> baseBean = (BaseBean<List<IndexBean>>) result;
                for (IndexBean indexBean : baseBean.getTarget()) {
                    // Adds the parent of each index, skipping null parents and parents already in
                    // the list by equals. The list is never cleared, so parents from every grade
                    // loaded accumulate.
                    if (indexBean.getParentInfo() != null && !indexes.contains(indexBean.getParentInfo())) {
                        indexes.add(indexBean.getParentInfo());
                    }
                }
            }
        }


    }

    @Override
    public void showError(String error) {
        ToastUtils.show(error);
    }


    /**
     * Builds the request from the current filters with a fixed page size of 20. activeRoot and
     * term must be non-null here.
     */
    private void loadResults() {
        EvaluationResultRequest evaluationResultRequest = new EvaluationResultRequest();
        evaluationResultRequest.setActivityId(activeRoot.getEvaluationActivityId());
        evaluationResultRequest.setBeginDate(beginDate);
        // fragmentType is sent as the activity type, while the mapped evaluationType is sent as
        // the evaluated object type.
        evaluationResultRequest.setActivityType(fragmentType);
        evaluationResultRequest.setEndDate(endDate);
        evaluationResultRequest.setGradeId(gradeId);
        evaluationResultRequest.setIndexId(indexId);
        evaluationResultRequest.setTermId(term.getTermId());
        evaluationResultRequest.setSchoolId(user.getOrganizationId());
        evaluationResultRequest.setEvaluationedObjectType(evaluationType);
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);
        evaluationResultRequest.setPagerInfo(pagerInfo);
        presenter.loadResults(evaluationResultRequest);
    }

}
