/*
 * Shows the daily evaluation details for one request in two tabs: a time view backed by score
 * details and a count view backed by count details. Selecting a tab sets a matching pair of
 * displayMode and queryType. It then reuses that tab's cached list, or asks the presenter for it
 * with action code 243 or 586 when the list is empty. onItemAction stores each result in the
 * matching cache and redraws the single adapter with the current displayMode. The first load in
 * loadData follows the defaults, so the score details for the time tab are fetched first.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.DailyEvaluationReportDetailForIndexAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.response.DailyReportIndexDetailBean;
import com.albevik.growthcompass2.view.CountActionView;
import com.albevik.growthcompass2.presenter.DailyReportPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 按时间或次数查看的日常评价明细
 */

public class DailyEvaluationReportDetailCountFragment extends BaseFragment<CountActionView, DailyReportPresenter> implements CountActionView {

    TabLayout tabLayout;
    RecyclerView recyclerView;

    /**
     * Request from the arguments, sent unchanged with every detail load.
     */
    DailyReportRequest request;

    /**
     * One cache per tab; an empty list counts as not loaded.
     */
    private List<DailyReportIndexDetailBean> scoreDetails;
    private List<DailyReportIndexDetailBean> countDetails;
    DailyEvaluationReportDetailForIndexAdapter adapter;


    //243表示加载分值明细，586表示加载次数明细
    private int queryType = 243;

    //329按时间显示，107按次数显示
    private int displayMode = 329;


    public static DailyEvaluationReportDetailCountFragment newInstance(DailyReportRequest request) {
        DailyEvaluationReportDetailCountFragment fragment = new DailyEvaluationReportDetailCountFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("request", request);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            request = (DailyReportRequest) getArguments().getSerializable("request");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_student_report_for_course;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        tabLayout = (TabLayout) findView(R.id.tablayout);
        // Tab order matters: onTabSelected treats position 0 as the time tab and any other
        // position as the count tab.
        tabLayout.addTab(tabLayout.newTab().setText("时间"));
        tabLayout.addTab(tabLayout.newTab().setText("次数"));

        RecyclerViewHelper.Builder builder = new RecyclerViewHelper.Builder(recyclerView);
        builder.setItemDecoration(new DiyDecoration(context)).useLinearLayout().build();
    }

    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    displayMode = 329;
                    queryType = 243;

                    // Switching back to a tab whose data arrived earlier redraws from its cache
                    // without a request; an empty cache triggers a fresh load.
                    if (scoreDetails == null || scoreDetails.size() == 0) {
                        loadDetails();
                    } else {
                        adapter.setDataWithDisplayMode(scoreDetails, displayMode);
                    }
                } else {
                    displayMode = 107;
                    queryType = 586;

                    if (countDetails == null || countDetails.size() == 0) {
                        loadDetails();
                    } else {
                        adapter.setDataWithDisplayMode(countDetails, displayMode);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        // Both caches start empty, so the first switch to the count tab always loads its data.
        scoreDetails = new ArrayList<>();
        countDetails = new ArrayList<>();
        // One adapter serves both tabs; each redraw passes the list together with the mode to draw
        // it in.
        adapter = new DailyEvaluationReportDetailForIndexAdapter(scoreDetails);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        loadDetails();
    }

    @Override
    protected void onClick(View v) {

    }

    /**
     * Chooses the request from queryType, so the tab listener must set queryType before calling
     * it.
     */
    private void loadDetails() {
        if (queryType == 243) {
            loadScoreDetail();
        } else {
            loadCountDetail();

        }
    }

    private void loadScoreDetail() {
        // The action code equals the queryType constant, so onItemAction can tell which cache to
        // fill.
        presenter.loadDailyScoreDetail(request, 243);
    }

    private void loadCountDetail() {
        presenter.loadDailyCountDetail(request, 586);
    }

    @Override
    public void showLoading() {
        showPopup();
    }

    @Override
    public void hideLoading() {
        dismissPopup();
    }

    @Override
    public void showError(String error) {

    }

    /**
     * Any action other than 243 is treated as count details.
     */
    @Override
    public void onItemAction(Object data, int action) {
        BaseBean baseBean = (BaseBean) data;
        if (action == 243) {
            scoreDetails = (List<DailyReportIndexDetailBean>) baseBean.getTarget();
            // The list is drawn with whatever displayMode is current when the response arrives.
            adapter.setDataWithDisplayMode(scoreDetails, displayMode);
        } else {
            countDetails = (List<DailyReportIndexDetailBean>) baseBean.getTarget();
            adapter.setDataWithDisplayMode(countDetails, displayMode);
        }
    }
}
