package com.albevik.growthcompass2.ui.exchange;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.exchange.ExchangeManagerRecordsAdapter;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.contract.exchange.ExchangeContracts;
import com.albevik.growthcompass2.presenter.exchange.ExchangeManagerRecordsPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录（老师端）：本班未使用的兑换，按学生姓名搜索，分页
 */
public class ExchangeManagerRecordsActivity extends BaseActivity<ExchangeContracts.ExchangeListView, ExchangeManagerRecordsPresenter>
        implements ExchangeContracts.ExchangeListView {

    EditText searchEdit;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    List<ExchangeBean> records;
    ExchangeManagerRecordsAdapter adapter;
    int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_manager_records;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("兑换记录");
        searchEdit = findView(R.id.et_search);
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeRefreshColors(refreshLayout);
        presenter.setRefreshLayout(refreshLayout);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void initListener() {
        setOnClick(findView(R.id.tv_search));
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
                pageIndex++;
                loadRecords();
            }
        });
    }

    @Override
    protected void initData() {
        records = new ArrayList<>();
        adapter = new ExchangeManagerRecordsAdapter(records);
        recyclerView.setAdapter(adapter);
        loadRecords();
    }

    private void loadRecords() {
        presenter.loadExchangeRecords(searchEdit.getText().toString(), pageIndex);
    }

    @Override
    protected void onClick(View view) {
        if (view.getId() == R.id.tv_search) {
            pageIndex = 1;
            loadRecords();
        }
    }

    @Override
    public void onExchangeListLoaded(List<ExchangeBean> exchangeBeans) {
        // Page 1 replaces the list and later pages are added to it.
        if (pageIndex == 1) records.clear();
        if (exchangeBeans != null) records.addAll(exchangeBeans);
        adapter.setData(records);
    }
}
