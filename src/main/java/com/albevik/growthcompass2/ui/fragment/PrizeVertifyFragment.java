/*
 * Shows a paged list of prize records for the user's school and current term, with two tabs that
 * switch which review status is queried. Tab changes, pull-down refresh and pull-up loading each
 * adjust pageIndex or titleStatus and then call requestPrizes, which builds the request and hands
 * it to the presenter. The result comes back through onItemLongClick, which replaces the list on
 * page 1 and appends on later pages. Taps go to an external FilterListener, and removeItem lets
 * that caller drop a row afterwards.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.PrizeListAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.PrizeListRequest;
import com.albevik.growthcompass2.bean.response.PrizeListBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.FilterListener;
import com.albevik.growthcompass2.view.ReportItemView;
import com.albevik.growthcompass2.presenter.PrizeListPresenter;
import com.albevik.growthcompass2.utils.DateRangeUtil;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class PrizeVertifyFragment extends BaseFragment<ReportItemView, PrizeListPresenter> implements ReportItemView {
    TabLayout tabLayout;

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    PrizeListAdapter adapter;
    List<PrizeListBean> prizes;
    private int pageIndex = 1;
    UserBean user;
    TermBean term;
    /**
     * Member type sent with each request; stays 1 unless newInstance supplied the "type" argument.
     */
    private int memberType = 1;
    FilterListener listener;

    /**
     * Stores the type in the arguments bundle so onCreate can read it back into memberType,
     * including when the fragment is recreated from saved state.
     */
    public static PrizeVertifyFragment newInstance(int type) {
        PrizeVertifyFragment fragment = new PrizeVertifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            memberType = getArguments().getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_fragemnt_prize_vertify;
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.tablayout);
        refreshLayout = findView(R.id.refreshLayout);
        // BOTH enables pull-down refresh and pull-up loading, which trigger the two refresh
        // listeners set in initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeColors(refreshLayout);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(context))
                .build();
        // Tab 0 is "unreviewed" and tab 1 is "reviewed"; onTabSelected maps these positions to
        // titleStatus 1 and 4.
        tabLayout.addTab(tabLayout.newTab().setText("未审核"));
        tabLayout.addTab(tabLayout.newTab().setText("已审核"));

    }

    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new tab starts from the first page, so onItemLongClick replaces the rows
                // instead of appending to the other tab's rows. Example: selecting tab 1 sets
                // titleStatus 4 and pageIndex 1, and the request then filters by teacher id.
                pageIndex = 1;
                if (tab.getPosition() == 0) {
                    titleStatus = 1;
                } else {
                    titleStatus = 4;
                }
                requestPrizes();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // The index is advanced before the request, so the response is treated as a later
                // page and appended.
                pageIndex++;
                requestPrizes();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                requestPrizes();
            }
        });
        // adapter is dereferenced here, so initData must already have created it.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View childView, int position) {
                PrizeListBean bean = adapter.getItem(position);
                if (listener != null) {
                    // Passes the record id, its dimension name or "" when that info is null,
                    // whether the unreviewed tab is active, and the row position so the listener
                    // can later call removeItem.
                    listener.onFilterApplied(bean.getId(),bean.getEvaluationDimensionalityInfo()==null?"":bean.getEvaluationDimensionalityInfo().getName(),titleStatus==1,position);
                }

            }
        });
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        prizes = new ArrayList<>();
        adapter = new PrizeListAdapter(prizes);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        requestPrizes();
    }

    /**
     * Builds a fresh request for page pageIndex with 20 rows per page. For the current term the
     * date range comes from DateRangeUtil.getTermRange, with index 0 as the begin date and 1 as
     * the end date; otherwise the term's own BeginDay and EndDay are used. The -1 is the request
     * code handed to the presenter.
     */
    private void requestPrizes() {
        PrizeListRequest request = new PrizeListRequest();
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        request.setSchoolId(user.getOrganizationId());
        request.setBeginDate(term.getIsCurrentTerm()==1?DateRangeUtil.getInstance().getTermRange(term)[0]:term.BeginDay);
        request.setEndDate(term.getIsCurrentTerm()==1?DateRangeUtil.getInstance().getTermRange(term)[1]:term.EndDay);
        request.setTitleStatus(titleStatus);
        request.setTitleMemberType(memberType);
        request.setTermId(term.getTermId());
        // Unreviewed records (status 1) are queried by the user's class with no teacher; any other
        // status is queried by the user's id with no class.
        if (titleStatus == 1) {
            request.setTeacherId(null);
            request.setClassId(user.getClassId());
        } else {
            request.setTeacherId(user.getUserId());
            request.setClassId(null);
        }
        presenter.loadPrizeVertifyList(request,-1);
    }

    /**
     * Review status sent with the request: 1 for the unreviewed tab, 4 for the reviewed tab;
     * starts at 1 to match tab 0.
     */
    int titleStatus = 1;

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void showLoading() {
        // While the layout is already refreshing, its own indicator is showing, so the popup is
        // skipped.
        if (!refreshLayout.isRefreshing()) {
            showPopup();
        }
    }

    @Override
    public void hideLoading() {
        // Both indicators are cleared because this one callback ends tab, pull-down and pull-up
        // loads alike.
        refreshLayout.setPullUpRefreshing(false);
        refreshLayout.setRefreshing(false);
        dismissPopup();
    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void onItemLongClick(Object o, int requestCode) {
        // Receives the presenter's result; its target is the list of PrizeListBean for the
        // requested page.
        BaseBean bean = (BaseBean) o;
        // Page 1 replaces the rows; later pages append, and a null or empty later page only shows
        // a "no more data" toast.
        if (pageIndex == 1) {
            prizes = (List<PrizeListBean>) bean.getTarget();
            adapter.setData(prizes);
        } else {
            if (bean.getTarget() == null || ((List<PrizeListBean>)bean.getTarget()).size()<1) {
                ToastUtils.showShort("没有更多数据!");
            } else {
                adapter.addData((List<PrizeListBean>)bean.getTarget());
            }
        }
    }

    public void setOnItemClickListener(FilterListener listener) {
        this.listener = listener;
    }

    public void removeItem(int position) {
        adapter.remove(position);
    }
}
