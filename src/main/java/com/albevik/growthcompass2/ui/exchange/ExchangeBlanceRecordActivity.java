/*
 * Lists balance history records page by page through ExchangeBlanceRecordPresenter, with pull-down
 * refresh and pull-up loading. The first page is requested directly in initData, and a retry
 * reloads whatever page pageIndex holds. onBalanceRecordsLoaded replaces or appends according to
 * that page and then switches between the list and the empty state.
 */
package com.albevik.growthcompass2.ui.exchange;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.utils.StatusBarUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.exchange.ExchangeBlanceRecordsAdapter;
import com.albevik.growthcompass2.bean.response.BlanceRecordBean;
import com.albevik.growthcompass2.contract.exchange.ExchangeContracts;
import com.albevik.growthcompass2.presenter.exchange.ExchangeBlanceRecordPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

public class ExchangeBlanceRecordActivity
        extends BaseActivity<ExchangeContracts.BalanceRecordView,ExchangeBlanceRecordPresenter>
        implements ExchangeContracts.BalanceRecordView{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_blance_record;
    }

    /**
     * The status bar color from color_ffbd2b is applied after the base onCreate has run; the false
     * argument is passed to StatusBarUtils unchanged.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this,
                ContextCompat.getColor(this, R.color.color_ffbd2b),false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("余额明细");
        // The toolbar gets a drawable background instead of a plain color.
        toolbar.setBackgroundResource(R.drawable.img_top_back_np);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeColors(refreshLayout);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by a DiyDecoration of size 1 in color_ec.
        recyclerView.addItemDecoration(new DiyDecoration(this,1,R.color.color_ec));

        presenter.setRefreshLayout(refreshLayout);
    }

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down returns to page 1, so the handler replaces the list.
                pageIndex = 1;
                loadRecords();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-up asks for the next page, which the handler appends.
                pageIndex++;
                loadRecords();
            }
        });
    }

    List<BlanceRecordBean> records;
    ExchangeBlanceRecordsAdapter recordsAdapter;

    @Override
    protected void initData() {
        // records is the adapter's backing list and is filled in place.
        records = new ArrayList<>();
        recordsAdapter = new ExchangeBlanceRecordsAdapter(records);
        recyclerView.setAdapter(recordsAdapter);

        // This screen loads once at startup rather than on each resume.
        loadRecords();
    }

    int pageIndex = 1;

    private void loadRecords() {
        presenter.loadBlanceRecords(pageIndex);
    }

    @Override
    protected void onClick(View v) {

    }

    /**
     * A retry repeats the request for the current pageIndex, so after a failed pull-up it asks for
     * that same incremented page again.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        loadRecords();
    }

    /**
     * Page 1 replaces the list and later pages append. The empty state shows only when the
     * combined list has no records. Example: an empty page 1 shows the empty view, while an empty
     * page 3 after 20 records keeps the content.
     */
    @Override
    public void onBalanceRecordsLoaded(List<BlanceRecordBean> balanceRecordBeans) {
        if (pageIndex == 1) {
            records.clear();
        }
        records.addAll(balanceRecordBeans);
        recordsAdapter.setData(records);
        if (records == null || records.isEmpty()) showEmpty();
        else showContent();
    }
}
