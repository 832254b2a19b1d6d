/*
 * Shows a paged list of honour stars for one term, driven by a HonourReportRequest passed in
 * through the arguments. Each load writes the current pageIndex and a page size of 20 into that
 * request and hands it to the presenter, and showItemResult replaces the list when pageIndex is 1
 * and appends otherwise. Pull-down refresh and picking a term reset pageIndex to 1, pull-up
 * increments it, and showError steps the increment back. The star-type popup filters only the rows
 * already loaded, by their xjtype, without sending a new request.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.StarsListAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.HonourReportRequest;
import com.albevik.growthcompass2.bean.response.StarsBean;
import com.albevik.growthcompass2.bean.response.StarsRoot;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.view.IndexSyncContract;
import com.albevik.growthcompass2.presenter.HonourReportPresenter;
import com.albevik.growthcompass2.utils.DateRangeUtil;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HonourStarsFragment extends BaseFragment<IndexSyncContract, HonourReportPresenter> implements IndexSyncContract {


    TextView timeText;
    LinearLayout timeLayout;
    TextView starText;
    LinearLayout starLayout;
    RecyclerView recyclerView;
    StarsListAdapter starsAdapter;
    HonourReportRequest request;
    TextView descriptionText;
    SwipeRefreshLayout refreshLayout;
    private List<TermBean> terms;
    /**
     * Shared page counter: refresh, term change and pull-up set it before loadHonourStars, and
     * showItemResult reads it to choose between replacing and appending, so changing it between a
     * request and its reply would put that reply in the wrong place.
     */
    private int pageIndex = 1;
    ListPopupWindow<TermBean> termPopup;
    ListPopupWindow<String> starPopup;
    /**
     * Popup labels; each label's index doubles as the xjtype it filters on, so 班级星 at index 1
     * keeps rows with xjtype 1, and 全部 at index 0 means no filter.
     */
    String[] starTypes = new String[]{"全部", "班级星", "年级星", "个人星"};
    /**
     * All rows loaded so far; the adapter may be showing a filtered copy of this list instead.
     */
    private List<StarsBean> stars;


    public static HonourStarsFragment newInstance(HonourReportRequest request) {
        HonourStarsFragment fragment = new HonourStarsFragment();
        Bundle args = new Bundle();
        args.putSerializable("request", request);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            request = (HonourReportRequest) getArguments().getSerializable("request");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_honour_star;
    }

    @Override
    protected void initView() {
        timeText = findView(R.id.tv_time);
        timeLayout = findView(R.id.ll_time);
        starText = findView(R.id.tv_star);
        starText.setText("全部");
        starLayout = findView(R.id.ll_star);
        descriptionText = findView(R.id.tv_decription);
        recyclerView = findView(R.id.recyclerView);
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeColors(refreshLayout);
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(context))
                .build();
    }

    @Override
    protected void initListener() {
        setClickListener(timeLayout);
        setClickListener(timeText);
        setClickListener(starLayout);
        setClickListener(starText);
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                pageIndex++;
                loadHonourStars();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadHonourStars();
            }
        });
    }

    @Override
    protected void initData() {
        terms = TermManager.getInstance().getTerms();
        // The request's term id must be one TermManager knows, since the looked-up term is used
        // without a null check.
        timeText.setText(TermManager.getInstance().getTerm(request.getTermId()).getTermName());
        stars = new ArrayList<>();
        starsAdapter = new StarsListAdapter(stars);
        recyclerView.setAdapter(starsAdapter);
    }

    @Override
    protected void loadData() {
        loadHonourStars();
    }

    private void loadHonourStars() {
        // A fresh PagerInfo per call carries the current pageIndex with a fixed size of 20, set on
        // the same request object whose term and dates the term popup may have changed.
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        presenter.getHonourStarDetail(request, -1);
    }

    @Override
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_star:
            case R.id.tv_star:
                showStarPopup();
                break;
            case R.id.tv_time:
            case R.id.ll_time:
                showTermPopup();
                break;
        }
    }

    private void showTermPopup() {
        if (termPopup == null) {
            termPopup = new ListPopupWindow<>(context, 0.33333334F, -2);
            termPopup.setItems(terms);
            termPopup.setGravity(Gravity.CENTER);
            termPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    TermBean termBean = terms.get(position);
                    timeText.setText(termBean.getTermName());
                    request.setTermId(termBean.getTermId());
                    // A current term (isCurrentTerm 1) takes its dates from
                    // DateRangeUtil.getTermRange, element 0 as start and 1 as end; any other term
                    // uses its own BeginDay and EndDay.
                    request.setStartDate(termBean.getIsCurrentTerm() == 1 ? DateRangeUtil.getInstance().getTermRange(termBean)[0] : termBean.BeginDay);
                    request.setEndDate(termBean.getIsCurrentTerm() == 1 ? DateRangeUtil.getInstance().getTermRange(termBean)[1] : termBean.EndDay);
                    // Back to page 1 so the reply replaces the old term's rows instead of being
                    // appended to them.
                    pageIndex = 1;
                    loadHonourStars();
                    termPopup.dismiss();
                }
            });
        }
        termPopup.showBelow(findView(R.id.fragment_honour_stars), timeLayout);
    }

    private void showStarPopup() {
        if (starPopup == null) {
            starPopup = new ListPopupWindow<>(context, 0.33333334F, -2);
            starPopup.setItems(Arrays.asList(starTypes));
            starPopup.setGravity(Gravity.CENTER);
            starPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String starName = starTypes[position];
                    starText.setText(starName);
                    // Filtering works only on rows loaded so far; positions 1 to 3 pass their
                    // index as the xjtype, and position 0 or any other value restores the full
                    // list.
                    if (position == 0) {
                        starsAdapter.setData(stars);
                    } else if (position == 1) {
                        starsAdapter.setData(filterStars(1));
                    } else if (position == 2) {
                        starsAdapter.setData(filterStars(2));
                    } else if (position == 3) {
                        starsAdapter.setData(filterStars(3));
                    } else {
                        starsAdapter.setData(stars);
                    }
                    starPopup.dismiss();
                }
            });
        }
        starPopup.showBelow(findView(R.id.fragment_honour_stars), starLayout);
    }

    /**
     * Builds a new list and leaves stars untouched, so switching back to 全部 still shows every
     * loaded row; for rows with xjtype 1, 3, 1 and a filter of 1 the result holds two rows.
     */
    private List<StarsBean> filterStars(int xjType) {
        List<StarsBean> filterStars = new ArrayList<>();
        for (StarsBean starsBean : stars) {
            if (starsBean.getXjtype() == xjType) {
                filterStars.add(starsBean);
            }
        }
        return filterStars;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops both the pull-down and the pull-up indicator, whichever one started the load.
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void showError(String msg) {
        // Undoes the pull-up increment so the next pull-up asks for the same page again: a failed
        // load of page 3 leaves pageIndex at 2, while a failure on page 1 leaves it at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }


    @Override
    public void showItemResult(int type, Object data) {
        // The reply is assumed to be a BaseBean wrapping a StarsRoot; the type argument is not
        // checked.
        BaseBean<StarsRoot> response = (BaseBean<StarsRoot>) data;
        StarsRoot starsRoot = response.getTarget();
        if (pageIndex == 1) {
            descriptionText.setText(starsRoot.getTitleText());
            // Page 1 swaps in the reply's list as the new stars, so later appends and filters work
            // on it; the description text is only refreshed on page 1.
            stars = starsRoot.getStudentAllStartsDetailInfoList();
            starsAdapter.setData(stars);
        } else {
            stars.addAll(starsRoot.getStudentAllStartsDetailInfoList());
            starsAdapter.setData(stars);
        }
    }

}
