/*
 * Lists evaluation records for one class over a date range given by the caller, 20 per page, with
 * pull-down to reload and pull-up to append. Extras set the class, dates, title texts and activity
 * type, and initData loads the stored user and the first page. loadRecords builds a fresh request
 * from pageIndex and these fixed filters, and the presenter answers in showItemResult. onError
 * rolls pageIndex back so that the failed page is requested again next time.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.EvaluationRecordByClassAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.EvaluationRecordRequest;
import com.albevik.growthcompass2.bean.response.EvaluationRecordByClassBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ItemListContract;
import com.albevik.growthcompass2.presenter.EvaluationRecordByMePresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.litepal.crud.DataSupport;

public class EvaluationRecordByClassActivity extends BaseActivity<ItemListContract, EvaluationRecordByMePresenter>
        implements ItemListContract {

    String beginDate,endDate;
    String classId,className;
    String periodName;
    /**
     * Page number of the next request. A value of 1 means the result replaces the list; anything
     * higher means it is appended.
     */
    int pageIndex = 1;
    int activityType;

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    EvaluationRecordByClassAdapter adapter;
    List<EvaluationRecordByClassBean> records;

    private UserBean user;

    @Override
    protected int getLayoutId() {
        // Reuses the personal-records layout; initView hides that layout's time filter bar.
        return R.layout.activity_evaluation_record_by_me;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            beginDate = extras.getString("beginDate");
            endDate = extras.getString("endDate");
            classId = extras.getString("classId");
            className = extras.getString("className");
            periodName = extras.getString("peroidName");
            activityType = extras.getInt("activityType");
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        setBackNavigation();
        setTitle(className);
        setSubTitle(periodName);

        findView(R.id.ll_time).setVisibility(View.GONE);

        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // BOTH enables pull-down refresh and pull-up loading, which initListener wires to
        // pageIndex.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeRefreshColors(refreshLayout);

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
                pageIndex = 1;
                loadRecords();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Example: with pages 1 and 2 shown, a pull-up asks for page 3; if that request
                // fails, onError sets pageIndex back to 2.
                pageIndex ++;
                loadRecords();
            }
        });
    }

    @Override
    protected void initData() {
        // Read before the first load, because loadRecords sends the user's organization id as the
        // school id.
        user = DataSupport.findLast(UserBean.class);

        records = new ArrayList<>();
        adapter = new EvaluationRecordByClassAdapter(records);
        recyclerView.setAdapter(adapter);

        loadRecords();
    }

    @Override
    protected void processClick(View v) {

    }

    private void loadRecords() {
        EvaluationRecordRequest request = new EvaluationRecordRequest();
        request.setActivityType(activityType);
        request.setBeginDate(beginDate);
        request.setEndDate(endDate);
        request.setSchoolOrganizationId(classId);
        // The class id fills both the organization field and the class field of the request.
        request.setClassId(classId);

        request.setSchoolId(user.getOrganizationId());

        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);

        // showItemResult does not check the request code -1; it handles every result it receives.
        presenter.evaluationRecordsByClass(request, -1);
    }

    @Override
    public void showLoading() {
        // While a swipe gesture shows its own spinner, the popup is skipped; hideLoading clears
        // all three indicators either way.
        if (!refreshLayout.isRefreshing()) {
            loadingPopup.show(anchorView);
        }
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void onError(String error) {
        // Page 1 is never rolled back, so a failed first load leaves pageIndex at 1.
        if (pageIndex > 1) {
            pageIndex --;
        }
    }

    @Override
    public void showItemResult(int requestCode, Object result) {

        BaseBean baseBean = (BaseBean) result;
        if (pageIndex == 1) {
            records = (List<EvaluationRecordByClassBean>) baseBean.getTarget();
            adapter.setData(records);
        } else {
            // Later pages go to the adapter only, so records keeps pointing at the list from the
            // last page-1 load.
            adapter.addData((Collection<EvaluationRecordByClassBean>) baseBean.getTarget());
        }

        // The content or empty view is chosen from that page-1 list, so a null or empty first page
        // shows the empty view.
        if (records != null && records.size() > 0) {
            showContentView();
        }else {
            showEmptyView();
        }

    }


}
