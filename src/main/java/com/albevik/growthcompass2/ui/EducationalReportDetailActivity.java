/*
 * Lists the paged evaluation details for one class and course, opened from a report row with the
 * report's request in its extras. The received request gets this row's class and course plus a new
 * pager on each load, and the presenter's answers come back through showItemResult. Pull-down
 * refresh resets to page 1, and pull-up paging asks for the next page.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.EducationalReportDetailAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.EvaluationResultRequest;
import com.albevik.growthcompass2.bean.response.EvaluationResultDetailBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ElectiveStatusView;
import com.albevik.growthcompass2.presenter.EducationalReportDetailPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class EducationalReportDetailActivity extends BaseActivity<ElectiveStatusView, EducationalReportDetailPresenter> implements ElectiveStatusView {
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    EducationalReportDetailAdapter adapter;
    List<EvaluationResultDetailBean> detailList;
    /**
     * This is the report screen's request object, carrying its school, term, date, grade and index
     * filters.
     */
    EvaluationResultRequest request;
    String className, classId, courseId, periodName;
    private UserBean user;
    int pageIndex = 1;

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            request = (EvaluationResultRequest) extras.getSerializable("request");
            className = extras.getString("className");
            classId = extras.getString("classId");
            courseId = extras.getString("courseId");
            // The key is spelled "peroidName" to match the key the report screen writes.
            periodName = extras.getString("peroidName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_record_by_me;
    }

    @Override
    protected void initView(Bundle bundle) {
        initToolbar();
        setTitle(className);
        setSubTitle(periodName);
        // The layout is shared with another record screen; its time row is hidden because the
        // period comes fixed from the report.
        findView(R.id.ll_time).setVisibility(View.GONE);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        initRefreshLayout(refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(this))
                .build();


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
                // Page 1 makes showItemResult replace the adapter's data instead of adding to it.
                pageIndex = 1;
                loadDetailPage();
            }
        });

        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // The page is advanced before loading; showError steps it back on failure.
                pageIndex++;
                loadDetailPage();
            }
        });
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);

        detailList = new ArrayList<>();
        adapter = new EducationalReportDetailAdapter(detailList);
        recyclerView.setAdapter(adapter);
        loadDetailPage();
    }

    @Override
    protected void processClick(View v) {

    }

    private void loadDetailPage() {
        // The class and course are written into the received request each time, and a new pager
        // replaces the report's pager, so the other filters stay those of the report screen.
        request.setClassId(classId);
        request.setCourseId(courseId);
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        // 20 rows per page, the same size the report screen uses.
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        presenter.loadEducationalReportDetail(request, -1);
    }

    @Override
    public void showLoading() {
        // The dialog is skipped while the refresh layout already shows its own progress.
        if (!refreshLayout.isRefreshingOrLoading()) {
            loadingDialog.show(anchorView);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void showError(String msg) {
        // For example, a failed page 4 leaves pageIndex at 3, so the next pull-up asks for 4
        // again.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void showItemResult(int requestCode, Object o) {
        BaseBean<List<EvaluationResultDetailBean>> response = (BaseBean<List<EvaluationResultDetailBean>>) o;
        // Page 1 replaces both detailList and the adapter's data; later pages go to the adapter
        // through addData.
        if (pageIndex == 1) {
            detailList = response.getTarget();
            adapter.setData(detailList);
        } else {
            adapter.addData(response.getTarget());
        }

        // The content or empty view is chosen from detailList, which holds the list from the last
        // page-1 load.
        if (detailList != null && detailList.size() > 0) {
            showContentView();
        } else {
            showEmptyView();
        }
    }
}
