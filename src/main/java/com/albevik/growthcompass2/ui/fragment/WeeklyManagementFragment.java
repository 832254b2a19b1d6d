/*
 * Lists, page by page, the weekly records for one week that match the signed-in teacher, and lets
 * the user delete them. The week comes from the arguments or from setWeek, and the teacher id
 * comes from the last stored UserBean. requestWeeklys builds each request and sends it through the
 * presenter, which answers through onWeeklyList or onError. Swipe-down resets to page 1 and
 * replaces the list; pull-up asks for the next page and appends it. The listeners and callbacks
 * share pageIndex and loadingMore, so a failed pull-up can roll the page back. Tapping a row hands
 * the record to readCallback, and tapping a child view asks to delete it.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.bean.response.WeeklyBean;
import com.albevik.growthcompass2.view.WeeklyListContract;
import com.albevik.growthcompass2.callback.WeeklyListener;
import com.albevik.growthcompass2.presenter.WeeklyManagementPrasenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 我管理的
 */

public class WeeklyManagementFragment extends BaseFragment<WeeklyListContract,WeeklyManagementPrasenter> implements WeeklyListContract {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * The page currently shown or being fetched, starting at 1. onWeeklyList treats 1 as replace
     * and any higher page as append.
     */
    int pageIndex = 1;
    /**
     * True only while a pull-up request is in flight, so onError knows whether to undo the page
     * increment.
     */
    boolean loadingMore = false;
    /**
     * The row whose delete was last confirmed. When the presenter later reports a null result,
     * onWeeklyList removes this position.
     */
    private int clickedPosition;
    WeeklyAdapter adapter;

    List<WeeklyBean> weeklyList;
    WeekBean week;
    WeeklyRequest request;
    UserBean user;
    WeeklyListener readCallback;

    public static WeeklyManagementFragment newInstance(WeekBean week) {
        WeeklyManagementFragment fragment = new WeeklyManagementFragment();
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
        return R.layout.fragment_weekly_management;
    }

    @Override
    protected void initView() {
        recyclerView=(RecyclerView)findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).
                setItemDecoration(new DiyDecoration(activity, 2,R.color.gray)).build();
        refreshLayout=(SwipeRefreshLayout)findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeColors(refreshLayout);
    }

    @Override
    protected void initListener() {
        // Pull-up moves to the next page before requesting it, for example page 2 after the first
        // load. If that request fails, onError steps back to page 1, so the next pull-up asks for
        // page 2 again.
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                pageIndex++;
                loadingMore = true;
                requestWeeklys(pageIndex);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex=1;
                requestWeeklys(pageIndex);
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                WeeklyBean weekly=adapter.getItem(position);
                if (readCallback!=null){
                    readCallback.onWeeklyLoaded(weekly);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                clickedPosition = position;
                // Remembers the position before the dialog opens, so the row can be removed once
                // the presenter confirms the deletion.
                WeeklyBean weekly=(WeeklyBean)adapter.getData().get(position);
                confirmDelete(weekly.getId());
            }
        });
    }

    private void confirmDelete(final String weeklyId) {
        new AlertDialog.Builder(activity).setMessage("是否删除此周记?")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteWeekly(weeklyId);
                    }
                })
                .setNegativeButton("取消", null)
                .create().show();
    }

    @Override
    protected void initData() {
        // Every list request sends the teacher id from this stored user, so it must be loaded
        // before requestWeeklys runs.
        user = DataSupport.findLast(UserBean.class);
        weeklyList=new ArrayList<>();
        adapter=new WeeklyAdapter(weeklyList);
        adapter.setMode(290);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Switches to another week and reloads from page 1, so the reply replaces the old week's rows
     * instead of being appended to them.
     */
    public void setWeek(WeekBean week){
        this.week=week;
        pageIndex=1;
        requestWeeklys(pageIndex);
    }

    @Override
    protected void loadData() {
        requestWeeklys(pageIndex);
    }

    /**
     * Reuses one request object across calls. Each call overwrites the term, teacher, date range
     * and a fresh 20-item PagerInfo. The parameter shadows the field of the same name; callers
     * pass that field.
     */
    public void requestWeeklys(int pageIndex) {
        if (request == null) {
            request = new WeeklyRequest();
        }
        request.setTermId(week.getTermId());
        request.setTeacherId(user.getUserId());
        request.setBeginTime(week.BeginDay);
        request.setEndTime(week.EndDay);
        PagerInfo pagerInfo=new PagerInfo();
        pagerInfo.setPageSize(20);
        pagerInfo.setPageIndex(pageIndex);
        request.setPagerInfo(pagerInfo);
        presenter.loadWeeklys(request);
    }

    @Override
    protected void onClick(View view) {

    }

    @Override
    public void showLoading() {
        // When the swipe indicator is already spinning, the popup would be a second loading
        // indicator. So the popup appears only for loads started in code, such as loadData or
        // setWeek.
        if(!refreshLayout.isRefreshing()){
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
        // Example: if a pull-up to page 3 fails, pageIndex drops back to 2. A failed refresh at
        // page 1 leaves it at 1.
        if (loadingMore && pageIndex > 1) {
            pageIndex--;
        }
        loadingMore = false;
    }

    @Override
    public void onWeeklyList(BaseBean<List<WeeklyBean>> bean) {
        if (bean!=null) {
            loadingMore = false;
            // Page 1 replaces all of the adapter's data with the server list. A later page is
            // appended, or only produces a toast when it is null or empty.
            if (pageIndex==1){
                weeklyList=bean.getTarget();
                adapter.setNewData(weeklyList);
            }else{
                if (bean.getTarget()==null||bean.getTarget().size()<1){
                    ToastUtils.showShort("没用更多数据!");
                }else {
                    adapter.addData(bean.getTarget());
                }
            }
        } else {
            // a null result follows a deletion: drop the deleted item
            adapter.remove(clickedPosition);
        }
    }

    /**
     * Puts a newly created record at the top of the list without reloading.
     */
    public void addWeekly(WeeklyBean weekly) {
        adapter.addItem(weekly,0);
    }

    public void setOnReadWeeklyCallback(WeeklyListener callback) {
        this.readCallback=callback;
    }
}
