/*
 * Shows exchangeable articles in a two-column grid, loaded page by page through the presenter
 * using the score saved in preferences. With canExchange true, only articles within that score are
 * requested and the link to the affordable list is hidden. With canExchange false, -1 is sent and
 * the link opens ExchangeArticliesActivity. The list reloads from page 1 on every resume, and
 * tapping an article opens the parent detail screen. One pageIndex is shared: refresh and resume
 * reset it, pull-up increments it, and onExchangesLoaded replaces or appends according to it.
 */
package com.albevik.growthcompass2.ui.exchange;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.SPUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.exchange.ExchangeArticliesAdapter;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.ExchangeCategory;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.contract.exchange.ExchangeContracts;
import com.albevik.growthcompass2.presenter.exchange.ExchangeArticliesPresenter;
import com.albevik.growthcompass2.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 我能兑换的
 */
public class ExchangeArticliesFragment
        extends BaseFragment<ExchangeContracts.CategoryExchangeView,ExchangeArticliesPresenter>
        implements ExchangeContracts.CategoryExchangeView {

    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    private static final String ARG_CAN_EXCHANGE = "canExchange";
    private static final String ARG_SCORE = "score";
    private static final String ARG_STUDENT_ID = "studentId";
    private static final String ARG_STUDENT_NAME = "studentName";
    private boolean canExchange;
    private double score;
    private String studentId;
    private String studentName;

    public ExchangeArticliesFragment() {
        // Required empty public constructor
    }

    public static ExchangeArticliesFragment newInstance(boolean canExchange, double score,
                                                        String studentId, String studentName){
        ExchangeArticliesFragment fragment = new ExchangeArticliesFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_CAN_EXCHANGE, canExchange);
        args.putDouble(ARG_SCORE, score);
        args.putString(ARG_STUDENT_ID, studentId);
        args.putString(ARG_STUDENT_NAME, studentName);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Copies the arguments into fields. score here is only a starting value, because onResume
     * rereads it from preferences.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            canExchange = getArguments().getBoolean(ARG_CAN_EXCHANGE);
            score = getArguments().getDouble(ARG_SCORE);
            studentId = getArguments().getString(ARG_STUDENT_ID);
            studentName = getArguments().getString(ARG_STUDENT_NAME);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_records;
    }
    TextView canExchangeView;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    @Override
    protected void initView() {
        canExchangeView = (TextView) findViewById(R.id.tv_exchange_can);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Two articles per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // In affordable mode the link to the affordable screen and its separator line are hidden,
        // because this fragment already shows that list.
        if (canExchange) {
            canExchangeView.setVisibility(View.GONE);
            findViewById(R.id.line).setVisibility(View.GONE);
        }

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeColors(refreshLayout);
        // Gives the presenter the layout whose listeners below start its loads.
        presenter.setRefreshLayout(refreshLayout);
    }

    @Override
    protected void initListener() {
        addClickListener(canExchangeView);

        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onExchangesLoaded clear the grid before adding the
                // response.
                pageIndex = 1;
                loadArticles();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex++;
                loadArticles();
            }
        });
        // Status 2, the row position and the current score go with the article. Request code 1 is
        // used, but the list here is refreshed by onResume, not by a result callback.
        articlesAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ExchangeBean article = articles.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", article);
                bundle.putInt("status", 2);
                bundle.putInt("position", position);
                bundle.putDouble("score", score);
                bundle.putString("studentId", studentId);
                bundle.putString("studentName", studentName);
                openActivityForResult(ExchangeDetailForParentActivity.class, bundle, 1);
            }
        });
        articlesAdapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
            }
        });
    }

    List<ExchangeBean> articles;
    ExchangeBean selectedArticle;
    ExchangeArticliesAdapter articlesAdapter;
    String clazzId;
    String termId;
    @Override
    protected void initData() {
        // articles is the one list the adapter wraps. onExchangesLoaded fills it and the click
        // listener reads it, so positions match the grid.
        articles = new ArrayList<>();
        articlesAdapter = new ExchangeArticliesAdapter(articles);
        recyclerView.setAdapter(articlesAdapter);
        // The centred text view is given to the adapter as its empty view.
        articlesAdapter.setEmptyView(buildEmptyView());
    }

    private View buildEmptyView() {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setText("没有可兑换的物品!");
        return textView;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading happens here instead of in loadData, which is empty. The list is fetched again
        // every time the fragment resumes, for example after returning from the detail screen,
        // with the balance the result page stored (a teacher's student under "studentScore").
        score = Double.parseDouble(SPUtils.getInstance("exchangeScore").getString(
                DataSupport.findLast(UserBean.class).getUserType() == 1 ? "studentScore" : "score", "" + score));
        // Starting at page 1 makes onExchangesLoaded replace the list instead of appending to it.
        pageIndex = 1;
        loadArticles();
    }

    /**
     * Page counter shared by the refresh listeners, onResume and onExchangesLoaded.
     */
    int pageIndex = 1;
    /**
     * Example: canExchange true with a score of 50.0 requests the current page for 50.0, and false
     * requests the same page with -1.
     */
    private void loadArticles() {
        presenter.loadArticlies(clazzId, termId, canExchange ? score : -1, pageIndex);
    }

    /**
     * The link opens the affordable list with the score onResume last read and the same student.
     */
    @Override
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exchange_can:
                Bundle bundle = new Bundle();
                // titleStr stays null there, so that screen shows its fixed title.
                bundle.putDouble("score", score);
                bundle.putString("studentId", studentId);
                bundle.putString("studentName", studentName);
                openActivity(ExchangeArticliesActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onCategoriesLoaded(List<ExchangeCategory> categories) {

    }

    /**
     * Example: page 1 with 6 items and then page 2 with 4 items shows 10; the next resume resets
     * to page 1 and shows only the fresh first page.
     */
    @Override
    public void onExchangesLoaded(List<ExchangeBean> articles) {
        if (pageIndex == 1) {
            this.articles.clear();
        }
        this.articles.addAll(articles);
        articlesAdapter.setData(this.articles);
    }

    /**
     * The record id from the presenter is forwarded to the result screen together with the
     * selected article's id and name.
     */
    @Override
    public void onMessage(String recordId) {
        openResult(recordId);
    }

    private void openResult(String recordId) {
        Bundle bundle = new Bundle();
        bundle.putString("articleId", selectedArticle.getId());
        bundle.putString("articleName", selectedArticle.getName());
        bundle.putString("recordId", recordId);
        openActivity(ExchangeResultActivity.class, bundle);
    }
}
