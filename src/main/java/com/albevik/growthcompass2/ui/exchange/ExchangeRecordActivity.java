/*
 * A student screen that lists exchanges in pages, either unused ones or used and expired ones,
 * chosen by a radio tab. exChangeStatus selects the tab and pageIndex the page to fetch next. A
 * tab change, a pull-down or a RESULT_OK return resets pageIndex to 1, and a pull-up increases it.
 * onExchangeListLoaded replaces the rows when it gets page 1 and appends them otherwise. Tapping a
 * row opens the detail screen, which may revoke the exchange only when it is unused.
 */
package com.albevik.growthcompass2.ui.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.exchange.ExchangeRecordAdapter;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.contract.exchange.ExchangeContracts;
import com.albevik.growthcompass2.presenter.exchange.ExchangeRecordsPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录（学生端）：未使用的兑换与已使用/已过期的兑换（置灰），分页；点一条看详情，未使用的可撤销
 */
public class ExchangeRecordActivity extends BaseActivity<ExchangeContracts.ExchangeListLoadView, ExchangeRecordsPresenter>
        implements ExchangeContracts.ExchangeListLoadView {

    RadioGroup tabGroup;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    List<ExchangeBean> records;
    ExchangeRecordAdapter adapter;
    /**
     * 兑换状态 0 未使用  1 已使用，与adapter的mode相同(1置灰)
     */
    int exChangeStatus = 0;
    /**
     * The page number starts at 1, and page 1 also tells onExchangeListLoaded to replace the rows
     * rather than append to them.
     */
    int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("兑换记录");
        tabGroup = findView(R.id.rg_tab);
        refreshLayout = findView(R.id.refreshLayout);
        // BOTH turns on the pull-down refresh and the pull-up that loads the next page.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeRefreshColors(refreshLayout);
        presenter.setRefreshLayout(refreshLayout);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void initListener() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                exChangeStatus = checkedId == R.id.rb_used ? 1 : 0;
                // The rows are cleared at once, so the other tab's rows do not linger while the
                // new tab loads.
                records.clear();
                // Passing the new status right away makes the adapter grey rows (status 1) or show
                // them normally before any data arrives.
                adapter.setDataWithMode(records, exChangeStatus);
                // A new tab starts paging again from its first page.
                pageIndex = 1;
                loadRecords();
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
                // The page number goes up before loading, so the answer is appended; for example,
                // after page 1 a pull-up fetches page 2 and adds its rows below.
                pageIndex++;
                loadRecords();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes records, the same list the adapter shows.
                bundle.putSerializable("data", records.get(position));
                // 未使用的可撤销(1)，已使用的只看详情(0)
                bundle.putInt("status", exChangeStatus == 0 ? 1 : 0);
                bundle.putInt("position", position);
                // Every row uses request code 1; onActivityResult checks only the result code.
                startForResult(ExchangeDetailForParentActivity.class, bundle, 1);
            }
        });
    }

    @Override
    protected void initData() {
        records = new ArrayList<>();
        adapter = new ExchangeRecordAdapter(records);
        recyclerView.setAdapter(adapter);
        loadRecords();
    }

    private void loadRecords() {
        // The request carries the tab's status and the page wanted.
        presenter.loadExchangeRecords(exChangeStatus, pageIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Loading page 1 again replaces the whole list, so a revoked exchange disappears from
            // it.
            pageIndex = 1;
            loadRecords();
        }
    }

    @Override
    public void onExchangeListLoaded(List<ExchangeBean> exchangeBeans) {
        // On page 1 the list is replaced, and on later pages it is appended to; a null answer then
        // empties page 1 but leaves the rows of later pages as they were.
        if (pageIndex == 1) records.clear();
        if (exchangeBeans != null) records.addAll(exchangeBeans);
        adapter.setDataWithMode(records, exChangeStatus);
    }
}
