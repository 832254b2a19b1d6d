/*
 * Shows a report table in one of three dimensions, chosen by tab, with an ascending or descending
 * order option and a name search on the third tab. The tab and order listeners update indexType
 * and orderType and call loadStatements. That method builds the request through buildRequest and
 * fetches one page of up to 1000 rows, which the presenter returns to onSearchItemClick. Search
 * narrows statementList in memory by name or pinyin. Tapping a row opens the detail screen with a
 * request narrowed to that row's index, class or teacher.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.TanyaPersonalStatementAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.TanyaPersonalRequest;
import com.albevik.growthcompass2.bean.response.AnalysisReportTanyaBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.SearchContract;
import com.albevik.growthcompass2.presenter.AnalysisReportPresenter;
import com.albevik.growthcompass2.utils.PinyinUtils;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TanyaPersonalStatementActivity extends BaseActivity<SearchContract, AnalysisReportPresenter> implements SearchContract {

    String title;
    TabLayout tabLayout;
    private UserBean user;
    private TermBean term;
    SearchView searchView;
    RecyclerView recyclerView;
    TanyaPersonalStatementAdapter adapter;
    private List<AnalysisReportTanyaBean> statementList;
    /**
     * Values 1, 2 and 3 match tab positions 0, 1 and 2 and select both the request's report type
     * and the adapter's columns.
     */
    int indexType = 1;
    /**
     * 2 is set by rbt_min_2_max and 1 by rbt_max_2_min; it starts at 2.
     */
    int orderType = 2;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing title extra falls back to the default text.
                title = bundle.getString("title", "校园礼报表");
            }
        }
    }

    TextView titleNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tanya_personal_statement;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(title);
        setBackNavigation();
        tabLayout = (TabLayout) findView(R.id.tablayout);
        tabLayout.addTab(tabLayout.newTab().setText("指标维度"));
        tabLayout.addTab(tabLayout.newTab().setText("班级维度"));
        tabLayout.addTab(tabLayout.newTab().setText("教师维度"));
        searchView = (SearchView) findView(R.id.searchview);
        titleNameText = (TextView) findView(R.id.tv_title_name);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(TanyaPersonalStatementActivity.this))
                .build();
        orderGroup = (RadioGroup) findView(R.id.group_order);
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position= tab.getPosition();
                // Switching tabs changes the report type and the header text; the search view is
                // shown only on the teacher tab.
                if (position == 0){
                    indexType = 1;
                    titleNameText.setText("指标名称");
                    searchView.setVisibility(View.GONE);
                }else if (position == 1){
                    indexType = 2;
                    titleNameText.setText("班级名称");
                    searchView.setVisibility(View.GONE);
                }else {
                    indexType = 3;
                    titleNameText.setText("教师姓名");
                    searchView.setVisibility(View.VISIBLE);
                }
                // Each selection reloads; reselecting the current tab is ignored, so it does not
                // refetch.
                loadStatements();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        searchView.setOnSearchClickListener(new com.albevik.growthcompass2.widget.SearchView.SearchListener() {
            @Override
            public void onSearch(String content) {
                // An empty query restores the full list. Otherwise a row matches when its member
                // name, or PinyinUtils.toPinyin of that name, contains the query as a substring.
                if (!TextUtils.isEmpty(content)) {
                    List<AnalysisReportTanyaBean> displayInfos = new ArrayList<>();
                    for (AnalysisReportTanyaBean info : statementList) {
                        if (info.getMemberName().contains(content) || PinyinUtils.toPinyin(info.getMemberName()).contains(content)) {
                            displayInfos.add(info);
                        }
                    }
                    // Filters the list from the last response; indexType keeps the adapter's
                    // columns matching the tab.
                    adapter.setDisplayData(displayInfos,indexType);
                } else {
                    adapter.setDisplayData(statementList,indexType);
                }
            }
        });
        orderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown id leaves orderType unchanged but still reloads.
                switch (checkedId) {
                    case R.id.rbt_min_2_max:
                        orderType = 2;
                        break;
                    case R.id.rbt_max_2_min:
                        orderType = 1;
                        break;
                }
                loadStatements();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AnalysisReportTanyaBean bean = adapter.getItem(position);
                // The detail request keeps the current tab's type, term and school, but always
                // uses order 1, whatever the radio group shows.
                TanyaPersonalRequest request = buildRequest();
                request.setOrderType(1);
                String personName ;
                // Only one of indexId, classId or teacherId is set, chosen by indexType, and the
                // matching name becomes the detail screen's title.
                if (indexType == 1){
                    request.setIndexId(bean.getIndexId());
                    personName = bean.getIndexName();
                }else if (indexType == 2){
                    request.setClassId(bean.getClassId());
                    personName = bean.getClassName();
                }else {
                    request.setTeacherId(bean.getMemberId());
                    personName = bean.getMemberName();
                }
                Bundle bundle = new Bundle();
                // putSerializable requires TanyaPersonalRequest to be Serializable so it can
                // travel in the bundle.
                bundle.putSerializable("request", request);
                bundle.putInt("count", bean.getEvaluationCount());
                bundle.putString("title", personName);
                openActivity(TanyaPersonalStatementDetailActivity.class,bundle);
            }
        });
    }

    RadioGroup orderGroup;
    @Override
    protected void initData() {
        // The user and term must be set before loadStatements, because buildRequest reads both.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        statementList = new ArrayList<>();
        adapter = new TanyaPersonalStatementAdapter(statementList);
        recyclerView.setAdapter(adapter);

        loadStatements();
    }


    /**
     * Caller-specific settings come after buildRequest: the list order here, and a single page of
     * up to 1000 rows.
     */
    private void loadStatements() {
        final TanyaPersonalRequest request = buildRequest();
        request.setOrderType(orderType);
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageSize(1000);
        pagerInfo.setPageIndex(1);
        request.setPagerInfo(pagerInfo);
        presenter.tanyaPersonalStatement(request);
    }

    /**
     * Shared by the list load and the detail navigation; callers add the order type and any id or
     * paging.
     */
    private TanyaPersonalRequest buildRequest() {
        TanyaPersonalRequest request = new TanyaPersonalRequest();
        request.setQYPersonReportType(indexType);
        request.setTermId(term.getTermId());
        request.setSchoolId(user.getOrganizationId());
        return request;
    }


    @Override
    protected void onClick(View v) {
    }

    @Override
    public void showLoading() {
        loadingPopup.show(rootView);
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSearchItemClick(Object data, int code) {
        BaseBean<List<AnalysisReportTanyaBean>> baseBean = (BaseBean<List<AnalysisReportTanyaBean>>) data;
        // Replaces the data the search filters over; the new rows are shown unfiltered even if
        // search text is still present.
        statementList = baseBean.getTarget();
        adapter.setDisplayData(statementList,indexType);
    }
}
