/*
 * Shows the weekly records for the chosen term and week, 20 per page, and flags a record when it
 * is opened. requestWeeklys builds each request from week and pageIndex, and the presenter answers
 * through onWeeklySummary or onError. Swipe-down reloads page 1 and replaces the list. Pull-up
 * increments pageIndex, sets loadingMore and appends the result. onError undoes the increment when
 * a pull-up fails. Unlike the management list, the request carries no teacher id.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.WeeklyAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.WeeklyRequest;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.bean.response.WeeklyBean;
import com.albevik.growthcompass2.view.WeeklySummaryContract;
import com.albevik.growthcompass2.callback.WeeklyListener;
import com.albevik.growthcompass2.presenter.WeeklyOverviewPrasenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 周记概览
 */

public class WeeklyOverviewFragment extends BaseFragment<WeeklySummaryContract, WeeklyOverviewPrasenter> implements WeeklySummaryContract  {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * The current page, counted from 1. The listeners, requestWeeklys and the callbacks all share
     * it.
     */
    private int pageIndex = 1;
    /**
     * Set only by pull-up, so onError rolls back pageIndex just for failed next-page loads.
     */
    private boolean loadingMore = false;

    WeeklyAdapter adapter;
    WeekBean week;
    List<WeeklyBean> weeklyList;
    WeeklyListener readCallback;


    public static WeeklyOverviewFragment newInstance(WeekBean week) {
        WeeklyOverviewFragment fragment = new WeeklyOverviewFragment();
        Bundle args = new Bundle();
        args.putSerializable("week", week);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            week = (WeekBean) getArguments().getSerializable("week");
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weekly_overview;
    }

    @Override
    protected void initView() {
        recyclerView=(RecyclerView)findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).
                setItemDecoration(new DiyDecoration(activity,2,R.color.gray)).build();
        refreshLayout=(SwipeRefreshLayout)findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeColors(refreshLayout);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                pageIndex++;
                loadingMore = true;
                requestWeeklys();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex=1;
                requestWeeklys();
            }
        });
        // Sets the record's read-detail flag to 2 and updates its row so the change shows at once.
        // It then calls presenter.setIsRead with the id and finally hands the record to
        // readCallback. The adapter must already exist from initData.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                WeeklyBean weekly=adapter.getItem(position);
                weekly.setIsReadDetail(2);
                adapter.setItem(position,weekly);
                presenter.setIsRead(weekly.getId());
                if (readCallback!=null){
                    readCallback.onWeeklyLoaded(weekly);
                }
            }
        });
    }

    @Override
    protected void initData() {
        weeklyList=new ArrayList<>();
        adapter=new WeeklyAdapter(weeklyList);
        adapter.setMode(291);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        requestWeeklys();
    }

    /**
     * Replacing the week resets to page 1, so the reply replaces the previous week's rows instead
     * of being appended.
     */
    public void setWeek(WeekBean week){
        this.week=week;
        pageIndex=1;
        requestWeeklys();
    }

    /**
     * Builds a new request on every call from the current week's date range and term plus
     * pageIndex. week must already be set, either from the newInstance arguments or by setWeek.
     */
    public void requestWeeklys() {
        WeeklyRequest request=new WeeklyRequest();
        request.setBeginTime(week.BeginDay);
        request.setEndTime(week.EndDay);
        request.setTermId(week.getTermId());
        PagerInfo pagerInfo=new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        presenter.loadWeeklys(request);
    }

    @Override
    protected void onClick(View v) {

    }

    @Override
    public void showLoading() {
        if (!refreshLayout.isRefreshing()) {
            showPopup();
        }
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
        dismissPopup();
    }

    @Override
    public void onError(String error) {
        // Only a failed pull-up is rolled back: from page 2 a failure returns pageIndex to 1, so
        // the next pull-up asks for page 2 again. The error text is then shown as a toast.
        if (loadingMore && pageIndex > 1) {
            pageIndex--;
        }
        loadingMore = false;
        ToastUtils.showShort(error);
    }

    @Override
    public void onWeeklySummary(BaseBean<List<WeeklyBean>> bean) {
        if (bean!=null) {
            loadingMore = false;
            // Page 1 replaces the adapter data with the server list; any later page is appended
            // exactly as returned.
            if (pageIndex == 1) {
                weeklyList=bean.getTarget();
                adapter.setNewData(weeklyList);
            } else {
                adapter.addData(bean.getTarget());
            }
        }
    }

    public void setOnReadWeeklyCallback(WeeklyListener callback) {
        this.readCallback=callback;
    }
}
