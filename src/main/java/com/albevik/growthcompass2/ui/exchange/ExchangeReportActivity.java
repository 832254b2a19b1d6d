/*
 * Shows exchange statistics for the current term: a summary line with two totals above a paged
 * list of per-article counts. The term is read once in initData, and every load sends that term's
 * id, its begin and end days and pageNo to the presenter. Pull-down reloads page 1 and pull-up
 * requests the next page. onReportLoaded rewrites the summary from each reply and then replaces or
 * extends the shared list.
 */
package com.albevik.growthcompass2.ui.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.exchange.ExchangeReportAdapter;
import com.albevik.growthcompass2.bean.response.ExchangeReportBean;
import com.albevik.growthcompass2.bean.response.ExchangeReportInfo;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.contract.exchange.ExchangeReportContracts;
import com.albevik.growthcompass2.presenter.exchange.ExchangeReportPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

public class ExchangeReportActivity extends BaseActivity<ExchangeReportContracts.ReportView, ExchangeReportPresenter> implements ExchangeReportContracts.ReportView {

    /**
     * Toolbar title from the "title" extra, with no default value.
     */
    String title;

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * 1-based page of the next request; reset to 1 on pull-down, raised by one on pull-up.
     */
    int pageNo = 1;
    TermBean currentTerm;
    /**
     * List handed to the adapter and changed in place by onReportLoaded.
     */
    List<ExchangeReportInfo> reports;
    ExchangeReportAdapter adapter;
    TextView summaryView;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null){
            title = bundle.getString("title");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(title);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // BOTH turns on the pull-down and pull-up gestures handled in initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeRefreshColors(refreshLayout);
        presenter.setRefreshLayout(refreshLayout);
        summaryView = (TextView) findView(R.id.tv_summary);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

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
                pageNo = 1;
                loadReportData();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                pageNo++;
                loadReportData();
            }
        });
    }

    @Override
    protected void initData() {
        // The term is fixed here, and loadReportData reads it on every load, so it must be set
        // before the first one.
        currentTerm = TermManager.getInstance().getCurrentTerm();
        reports = new ArrayList<>();
        adapter = new ExchangeReportAdapter(reports);
        recyclerView.setAdapter(adapter);
        loadReportData();
    }

    private void loadReportData() {
        // The term's own begin and end days serve as the date range; this page has no separate
        // date filter.
        presenter.loadReport(currentTerm.getTermId(),
                currentTerm.BeginDay,
                currentTerm.EndDay,
                pageNo
        );
    }

    @Override
    protected void onClick(View view) {}

    @Override
    public void onReportLoaded(ExchangeReportBean reportBean) {
        // The summary is rewritten from every reply, so it shows the totals of the latest page
        // received.
        showSummary(reportBean);
        // Example: page 1 with 20 rows leaves 20; a pull-up reply with 5 more makes 25.
        if (pageNo == 1) reports.clear();
        reports.addAll(reportBean.getExchangeArticleRecordCountList());
        adapter.setData(reports);
    }

    private void showSummary(ExchangeReportBean reportBean) {
        // The string resource is used as a format for the exchange total and the transaction
        // total, and the result is parsed as HTML before display.
        String summaryStr = getResources().getString(R.string.exchange_report);
        summaryView.setText(Html.fromHtml(String.format(summaryStr,
                reportBean.getTotalExchangeCount(),
                reportBean.getTotalTransactionCount())));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commit,menu);
        MenuItem menuItem = menu.findItem(R.id.menu_commit);
        // The single menu item is relabelled 往期.
        menuItem.setTitle("往期");
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }
}
