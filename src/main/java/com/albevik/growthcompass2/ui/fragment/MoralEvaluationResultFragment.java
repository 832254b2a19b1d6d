/*
 * Shows a paged list of per-class moral evaluation results and lets the user filter it by week,
 * grade and index. initData sets the current week's range, the weeks up to now, an "全部" index
 * entry and the first grade, and loadData then requests the grade's activity root. showItemResult
 * handles three responses. An activity root is cached per grade and triggers the index and result
 * loads. A result page replaces or extends the list. An index list adds parent indexes to the
 * picker options. Each picker change restarts paging at page 1, and tapping a class opens its
 * record screen for the selected week.
 */
package com.albevik.growthcompass2.ui.fragment;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.MoralEvaluationResultAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.request.EvaluationResultRequest;
import com.albevik.growthcompass2.bean.response.ActiveRoot;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.MoralEvaluationResultBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.view.ItemCountContract;
import com.albevik.growthcompass2.presenter.EvaluationResultPresenter;
import com.albevik.growthcompass2.ui.EvaluationRecordByClassActivity;
import com.albevik.growthcompass2.utils.WheelDataConverter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 德育核算
 */
public class MoralEvaluationResultFragment extends BaseFragment<ItemCountContract, EvaluationResultPresenter> implements ItemCountContract {

    TextView timeView;

    TextView activeView;

    TextView gradeView;

    SwipeRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    /**
     * Activity root for the selected grade. Result and index requests need it, and loadResults
     * fetches it first when it is missing.
     */
    ActiveRoot activeRoot;
    List<MoralEvaluationResultBean> results;
    MoralEvaluationResultAdapter adapter;
    /**
     * Date range of the selected week. It is sent with each result request and passed on to the
     * class record screen.
     */
    String beginDate;
    String endDate;
    String gradeId;
    /**
     * Stays null when no index filter applies. A grade change resets it, and picking an entry sets
     * it to that entry's id.
     */
    String indexId;
    /**
     * Picker options for the index filter. The first entry is always the "全部" entry and is kept
     * when a grade change clears the rest.
     */
    List<IndexBean> indexList;
    WeekBean week;
    TermBean term;
    /**
     * Only weeks up to the current week, filled by filterWeeks.
     */
    List<WeekBean> weekList;

    List<Organization> organizations;

    /**
     * Read from the "type" argument and sent as the activity type when loading the activity root.
     */
    int type;

    private UserBean user;
    private OptionsPickerView classPicker;
    /**
     * One grade list per organization, forming the second column of the grade picker.
     */
    List<List<WheelBean>> wheelGroups;

    public static MoralEvaluationResultFragment newInstance(int position) {
        MoralEvaluationResultFragment fragment = new MoralEvaluationResultFragment();
        Bundle args = new Bundle();
        args.putInt("type", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_moral_evaluation_result;
    }

    @Override
    protected void initViews() {
        timeView = (TextView) findView(R.id.tv_time);
        activeView = (TextView) findView(R.id.tv_active);
        gradeView = (TextView) findView(R.id.tv_grade);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(activity))
                .build();
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        setSwipeColors(refreshLayout);
        // BOTH enables pull-down refresh as well as pull-up loading of the next page.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down reloads page 1, which replaces the list in showItemResult.
                pageIndex = 1;
                loadResults();
            }
        });

        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Pull-up requests the next page, which showItemResult appends.
                pageIndex++;
                loadResults();
            }
        });
        setClickListener(timeView);
        setClickListener(activeView);
        setClickListener(gradeView);

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View holder, int position) {
                // Opens the class record screen with the selected week's range and label. The
                // activity type is fixed at 2.
                MoralEvaluationResultBean bean = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("beginDate", beginDate);
                bundle.putString("endDate", endDate);
                bundle.putString("classId", bean.getClassId());
                bundle.putString("className", bean.getClassName());
                bundle.putString("peroidName", timeView.getText().toString());
                bundle.putInt("activityType", 2);
                openActivity(EvaluationRecordByClassActivity.class, bundle);
            }
        });

    }

    @Override
    protected void initData() {
        weekList = new ArrayList<>();
        user = DataSupport.findLast(UserBean.class);
        TermManager termManager = TermManager.getInstance();
        week = termManager.getCurrentWeek();
        term = termManager.getCurrentTerm();
        // The default range is the current week's begin and end days.
        beginDate = week.BeginDay;
        endDate = week.EndDay;
        timeView.setText("第" + termManager.getCurrentWeek().getWeekNo() + "周");
        filterWeeks(termManager.getWeeks(), week.getWeekNo());

        results = new ArrayList<>();
        indexList = new ArrayList<>();
        IndexBean allBean = new IndexBean();
        allBean.setZBMC("全部");
        indexList.add(allBean);
        adapter = new MoralEvaluationResultAdapter(results);
        recyclerView.setAdapter(adapter);
        // Picks the default grade so that gradeId is set for the first activity load.
        loadGrade();
    }

    /**
     * 加载年级
     */
    private void loadGrade() {
        // Takes the first grade of the first organization. If there is no organization or grade,
        // the exception is caught, the label is cleared and gradeId stays null.
        organizations = Organization.getOranizations();
        try {
            gradeId = organizations.get(0).getGradeList().get(0).getGradeId();
            gradeView.setText(organizations.get(0).getGradeList().get(0).getGradeName());
        } catch (Exception e) {
            gradeView.setText(null);
        }

    }

    /**
     * Keeps weeks whose number is at most weekNo, in input order, so a current week of 5 keeps
     * weeks 1 to 5. subscribeOn moves the work to an io thread, so weekList fills asynchronously
     * after initData returns.
     */
    private void filterWeeks(List<WeekBean> weeks, final int weekNo) {
        Observable.fromIterable(weeks).subscribeOn(io.reactivex.schedulers.Schedulers.io()).filter(new Predicate<WeekBean>() {
            @Override
            public boolean test(WeekBean week) {
                return week.getWeekNo() <= weekNo;
            }
        })
                .subscribe(new Consumer<WeekBean>() {
                    @Override
                    public void accept(WeekBean week) {
                        weekList.add(week);
                    }
                });


    }

    /**
     * The picker is built once, with organizations as the first column and their grades as the
     * second. Choosing a grade resets paging and the index filter. A cached root for that grade
     * loads indexes and results at once, and otherwise the root is fetched first.
     */
    private void showGradePicker() {
        if (classPicker == null) {
            wheelGroups = new ArrayList<>();
            ArrayList<WheelBean> groupList = new ArrayList<>();
            classPicker = new OptionsPickerView.Builder(activity,
                    new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            WheelBean bean = wheelGroups.get(options1).get(option2);
                            gradeId = bean.getId();
                            gradeView.setText(bean.getName());
                            // Changing the grade restarts paging at page 1 and clears the index filter.
                            pageIndex = 1;
                            indexId = null;
                            // Removes every index option except the "全部" entry, because the next
                            // grade's indexes are collected afresh.
                            indexList.subList(1, indexList.size()).clear();
                            activeView.setText(indexList.get(0).getZBMC());
                            if (activeRootCache.containsKey(gradeId)) {
                                activeRoot = activeRootCache.get(gradeId);
                                loadIndex();
                                loadResults();
                            } else {
                                loadActive();
                            }

                        }
                    }).setTitleText("选择班级")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLACK)
                    .setContentTextSize(20)
                    .setOutSideCancelable(true)
                    .build();
            try {
                // Fills groupList and wheelGroups from the organizations. An
                // IllegalAccessException is only printed, and the picker receives whatever was
                // filled.
                WheelDataConverter.buildOrganizationWheels(organizations, groupList, wheelGroups, null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            classPicker.setPicker(groupList, wheelGroups);
            classPicker.setSelectOptions(0, 0);
            classPicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    setDefaultStatusBar();
                }
            });
        }
        classPicker.show();
        setStatusBarWithAlpha();

    }

    @Override
    protected void loadData() {
        loadActive();
    }

    /**
     * Activity roots keyed by grade id, so switching back to a grade skips the root request. An
     * entry is only added the first time a grade's root arrives.
     */
    Map<String, ActiveRoot> activeRootCache = new HashMap<>();

    /**
     * The response comes back to showItemResult as TYPE_ACTIVE.
     */
    private void loadActive() {
        presenter.loadActive(user.getUserId(), type, gradeId);
    }

    /**
     * Requires activeRoot. Its response is the non-content, non-active branch of showItemResult.
     */
    private void loadIndex() {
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


    OptionsPickerView weekPicker;

    /**
     * The picker is built on first use from weekList as it stands then. Choosing a week updates
     * the range and label and reloads from page 1.
     */
    private void showWeekPicker() {
        if (weekPicker == null) {
            if (weekList == null) return;
            weekPicker = new OptionsPickerView.Builder(activity,
                    new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            WeekBean bean = weekList.get(options1);
                            beginDate = bean.BeginDay;
                            endDate = bean.EndDay;
                            timeView.setText("第" + bean.getWeekNo() + "周");
                            pageIndex = 1;
                            loadResults();
                        }
                    }).setTitleText("选择周期")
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
                    setDefaultStatusBar();
                }
            });
            weekPicker.setPicker(weekList);
            weekPicker.setSelectOptions(0);
        }
        setStatusBarWithAlpha();
        weekPicker.show();
    }

    OptionsPickerView indexPicker;

    /**
     * The picker is built once over indexList. Choosing an entry sets indexId from that entry (the
     * "全部" entry gets no id here) and reloads from page 1.
     */
    public void showIndexPicker() {
        if (indexPicker == null) {
            indexPicker = new OptionsPickerView.Builder(activity,
                    new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            IndexBean bean = indexList.get(options1);
                            indexId = bean.getId();
                            activeView.setText(bean.getZBMC());
                            pageIndex = 1;
                            loadResults();
                        }
                    }).setTitleText("选择指标")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLACK)
                    .setContentTextSize(20)
                    .setOutSideCancelable(true)
                    .build();
            indexPicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    setDefaultStatusBar();
                }
            });
            indexPicker.setPicker(indexList);
            indexPicker.setSelectOptions(0);
        }
        setStatusBarWithAlpha();
        indexPicker.show();
    }


    @Override
    public void showLoading() {
        // During a swipe refresh the layout's own indicator is already showing, so no popup is
        // added.
        if (!refreshLayout.isRefreshing()) {
            showPopup();
        }
    }

    @Override
    public void hideLoading() {
        // Clears every loading indicator, whichever one started the load.
        dismissPopup();
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }


    @Override
    public void showError(String msg) {
        // Errors are only logged and not shown to the user.
        LogUtils.error(msg);
    }


    @Override
    public void showItemResult(int flag, Object o) {
        // On page 1 the returned list becomes results, and later pages are appended to it. For
        // example, two pages of 20 rows give 40 rows.
        if (flag == EvaluationResultPresenter.TYPE_CONTENT) {
            if (o != null) {
                BaseBean bean = (BaseBean) o;
                if (pageIndex == 1) {
                    results = (List<MoralEvaluationResultBean>) bean.getTarget();
                } else {
                    results.addAll((Collection<? extends MoralEvaluationResultBean>) bean.getTarget());
                }
                adapter.setData(results);
            }
        } else if (flag == EvaluationResultPresenter.TYPE_ACTIVE) {
            if (o != null) {
                // Only the first root received for a grade is cached. The index and result loads
                // both follow.
                activeRoot = (ActiveRoot) ((BaseBean) o).getTarget();
                if (!activeRootCache.containsKey(gradeId)) {
                    activeRootCache.put(gradeId, activeRoot);
                }
                loadIndex();
                loadResults();
            }
        } else {
            if (o != null) {
                BaseBean bean = (BaseBean) o;
                List<IndexBean> indexBeans = (List<IndexBean>) bean.getTarget();
                for (IndexBean indexBean : indexBeans) {
                    // Collects each index's parent as a filter option, skipping nulls and parents
                    // already present according to contains.
                    if (indexBean.getParentInfo() != null && !indexList.contains(indexBean.getParentInfo())) {
                        indexList.add(indexBean.getParentInfo());
                    }
                }
            }
        }
    }

    /**
     * Current page, shared by the refresh handlers and the pickers. Each picker selection resets
     * it to 1.
     */
    int pageIndex = 1;

    /**
     * Without an activeRoot the activity root is loaded first. indexId stays null until an index is picked.
     */
    private void loadResults() {
        // With no root yet, paging restarts and the root is requested. Its TYPE_ACTIVE response
        // calls loadResults again.
        if (activeRoot == null) {
            pageIndex = 1;
            loadActive();
            return;
        }
        EvaluationResultRequest request = new EvaluationResultRequest();
        request.setActivityId(activeRoot.getEvaluationActivityId());
        request.setBeginDate(beginDate);
        request.setEndDate(endDate);
        request.setGradeId(gradeId);
        request.setIndexId(indexId);
        request.setSchoolId(user.getOrganizationId());
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        // Pages hold 20 rows, and pageIndex selects which page is returned.
        pagerInfo.setPageSize(20);

        request.setPagerInfo(pagerInfo);
        presenter.loadMoralResults(request);
    }


}
