/*
 * Shows one evaluation report's records as a list that pages in from the presenter, using the
 * report request passed in the launching Intent. handleIntent keeps that request, initView sets up
 * the RecyclerView and a swipe layout that works in both directions, and loadData creates the
 * adapter before the first load. Each swipe sets pageIndex and then calls loadReportDetails, which
 * puts a 20-row PagerInfo on the shared request and hands it to the presenter. Results come back
 * through onItemAction, which replaces or appends depending on pageIndex, and failures come back
 * through showError, which rolls the page back. hideLoading stops every progress indicator,
 * whichever one was running.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.utils.SizeUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.MoralEvaluationReportDetailAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.MoralEvaluationReportRequest;
import com.albevik.growthcompass2.bean.response.EvaluationRecordBean;
import com.albevik.growthcompass2.view.ActiveSaveContract;
import com.albevik.growthcompass2.presenter.MoralEvaluationReportPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MoralEvaluationReportDetailActivity extends BaseActivity<ActiveSaveContract, MoralEvaluationReportPresenter>
        implements ActiveSaveContract {
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    /**
     * Read from the "request" extra and reused for every page; only its PagerInfo changes between
     * loads. It stays null when the Intent has no extras.
     */
    MoralEvaluationReportRequest request;

    MoralEvaluationReportDetailAdapter adapter;
    private List<EvaluationRecordBean> recordList;
    /**
     * The page number starts at 1. Pull-up increments it and pull-down resets it to 1.
     * onItemAction reads it to choose between replacing and appending, so it must be set before
     * each load starts.
     */
    int pageIndex = 1;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            request = (MoralEvaluationReportRequest) bundle.getSerializable("request");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moral_evaluation_report_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("详情");
        setBackNavigation();

        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(this, SizeUtils.dp2px(6.0F), R.color.background_light_second))
                .build();

        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // BOTH turns on pull-down refresh and pull-up paging; initListener wires both gestures.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeRefreshColors(refreshLayout);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Incremented before the load starts so that onItemAction sees a value above 1 and
                // appends; showError undoes the step if the load fails.
                pageIndex++;
                loadReportDetails();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the whole list instead of being
                // appended.
                pageIndex = 1;
                loadReportDetails();
            }
        });
    }

    @Override
    protected void loadData() {
        // The adapter has to exist before the first load, because onItemAction calls setData or
        // addData on it.
        recordList = new ArrayList<>();
        adapter = new MoralEvaluationReportDetailAdapter(recordList);
        recyclerView.setAdapter(adapter);
        loadReportDetails();
    }

    private void loadReportDetails() {
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        // A fixed 20 rows per page, so pageIndex 3 asks for rows 41 to 60.
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        presenter.loadMoralReportDetail(request);
    }

    @Override
    protected void onViewClick(View v) {

    }


    @Override
    public void showLoading() {
        // A swipe already shows its own spinner, so the popup appears only for loads that no
        // gesture started, such as the first one from loadData.
        if (!refreshLayout.isRefreshing()) {
            loadingPopup.show(rootView);
        }
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
        // Both swipe indicators are cleared whichever one started the load, so neither is left
        // spinning.
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void onItemAction(Object bean, int position) {
        BaseBean baseBean = (BaseBean) bean;
        // The first page replaces the list, later pages are appended
        if (pageIndex == 1) {
            // The returned list becomes the new backing list; the cast is unchecked.
            recordList = (List<EvaluationRecordBean>) baseBean.getTarget();
            adapter.setData(recordList);
        } else {
            adapter.addData((Collection) baseBean.getTarget());
        }
    }

    @Override
    public void showError(String message) {
        // Keeps the next pull-up on the page that failed. For example, a pull-up moves the page
        // from 2 to 3 and the load fails, so the page goes back to 2 and the next pull-up asks for
        // page 3 again. Page 1 never drops below 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
}
