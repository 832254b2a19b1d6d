/*
 * Shows a paged list of report rows for a TanyaPersonalRequest passed in the extras, with a header
 * whose total-count figure is coloured. Search (only for report type 1), the order radio group,
 * pull-down refresh and pull-up load each set pageIndex and then call requestStatementPage, which
 * writes paging, order and keyword into the one shared request and hands it to the presenter.
 * Results arrive in onSearchItemClick: page 1 replaces the list and later pages append. request
 * must be set from the extras before initViews or initData runs, because both read its report
 * type.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.TanyaPersonalStatementDetailAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.TanyaPersonalRequest;
import com.albevik.growthcompass2.bean.response.AnalysisReportTanyaBean;
import com.albevik.growthcompass2.view.SearchContract;
import com.albevik.growthcompass2.presenter.AnalysisReportPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

public class TanyaPersonalStatementDetailActivity extends BaseActivity<SearchContract, AnalysisReportPresenter> implements SearchContract {

    TextView totalCountView;
    SearchView searchView;
    TextView titleNameView;
    TextView studentNameView;
    RadioGroup orderGroup;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    TanyaPersonalStatementDetailAdapter adapter;
    List<AnalysisReportTanyaBean> reportTanyaBeans;

    String title;
    TanyaPersonalRequest request;
    int count;

    String keyword;
    int pageIndex=1;

    /**
     * Sent with every page request, so changing it only takes effect through requestStatementPage.
     */
    int orderType =2;//排序方式1，从大至小；2，从小至大

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // With no extras, request stays null and the later reads of its report type fail.
        Bundle bundle = intent.getExtras();
        if (bundle!=null){
            request = (TanyaPersonalRequest) bundle.getSerializable("request");
            count =  bundle.getInt("count");
            title = bundle.getString("title");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tanya_personal_statement_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(title);
        setBackNavigation();

        totalCountView = (TextView) findView(R.id.tv_total_count);
        // count is already set by parseIntent at this point, so the header is built once and not
        // updated by later pages.
        totalCountView.setText(buildCountText());
        searchView = (SearchView) findView(R.id.searchview);
        titleNameView = (TextView) findView(R.id.tv_title_name);
        studentNameView = (TextView) findView(R.id.tv_title_studentname);

        // Type 1 lists classes with a student-name column and allows search; any other type lists
        // indicators and hides search, so keyword is never set for it.
        if (request.getQYPersonReportType()==1){
            titleNameView.setText("班级名称");
            studentNameView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.VISIBLE);
        }else{
            titleNameView.setText("指标名称");
            studentNameView.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
        }

        orderGroup = (RadioGroup) findView(R.id.group_order);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // BOTH enables pull-down refresh and pull-up loading, which drive the two listeners in
        // initListeners.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeRefreshColors(refreshLayout);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        RecyclerViewHelper.Builder helper = new RecyclerViewHelper.Builder(recyclerView);
        helper.setItemDecoration(new DiyDecoration(this)).build();
    }

    /**
     * For count 5 the text is "获得次数总计:5次"; the span runs from the colon to the end, so ":5次" is
     * drawn in the primary colour.
     */
    private SpannableString buildCountText() {
        String tip="获得次数总计:"+count+"次";
        SpannableString showTip = new SpannableString(tip);
        showTip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                tip.lastIndexOf(":"),tip.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return showTip;
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        searchView.setOnSearchClickListener(new SearchView.SearchListener() {
            @Override
            public void onSearch(String key) {
                // A new search starts from page 1 so that onSearchItemClick replaces the list
                // rather than appending to it.
                pageIndex = 1;
                keyword = key;
                requestStatementPage();
            }
        });
        orderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                pageIndex=1;
                // There is no default case, so an unknown id keeps the previous orderType but
                // still reloads page 1.
                switch (checkedId){
                    case R.id.rbt_max_2_min:
                        orderType=1;
                        break;
                    case R.id.rbt_min_2_max:
                        orderType=2;
                        break;
                }
                requestStatementPage();
            }
        });

        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // pageIndex is advanced before the request; onError steps it back if loading
                // fails.
                pageIndex+=1;
                requestStatementPage();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex=1;
                requestStatementPage();
            }
        });
    }

    @Override
    protected void initData() {
        reportTanyaBeans= new ArrayList<>();
        // The adapter gets the same report type that initViews used, so rows match the chosen
        // column headers.
        adapter = new TanyaPersonalStatementDetailAdapter(reportTanyaBeans,request.getQYPersonReportType());
        recyclerView.setAdapter(adapter);

        requestStatementPage();
    }

    /**
     * Builds a 20-row page from the current pageIndex and orderType on the shared request, then
     * sends it; the answer comes back through onSearchItemClick.
     */
    private void requestStatementPage() {

        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);

        request.setPagerInfo(pagerInfo);
        request.setOrderType(orderType);
        if (request.getQYPersonReportType()==1){//班级
            // keyword is null until the first search, so early requests send a null name.
            request.setSearchName(keyword);
        }

        presenter.tanyaPersonalStatementDetail(request);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both indicators are cleared because either a refresh or a pull-up may have started the
        // request.
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void onError(String error) {
        // Rolls back a failed pull-up, e.g. page 3 fails, pageIndex goes back to 2 and the next
        // pull-up asks for 3 again; page 1 never drops to 0.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onSearchItemClick(Object condition, int action) {
        BaseBean baseBeans = (BaseBean) condition;
        // Page 1 swaps the list the adapter shows for the returned list; any later page is added
        // to the end of what is already shown.
        if(pageIndex ==1){
            reportTanyaBeans = (List<AnalysisReportTanyaBean>) baseBeans.getTarget();
            adapter.setData(reportTanyaBeans);
        }else{
            adapter.addData(((List<AnalysisReportTanyaBean>) baseBeans.getTarget()));
        }
    }
}
