/*
 * Searches weekly records by a typed keyword and shows the matches in a list, 20 per page.
 * search() reads the text, hides the keyboard and restarts at page 1. Refresh and pull-up reuse
 * the stored keyword, with the page reset or incremented. An empty keyword sends nothing and only
 * stops the refresh indicators. Results come back through onWeeklySummary, where page 1 replaces
 * the list and later pages append; onError rolls back the page of a failed pull-up. loadData
 * requests nothing, so the list stays empty until the first search.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.WeeklyAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.WeeklyRequest;
import com.albevik.growthcompass2.bean.response.WeeklyBean;
import com.albevik.growthcompass2.view.WeeklySummaryContract;
import com.albevik.growthcompass2.callback.WeeklyListener;
import com.albevik.growthcompass2.presenter.WeeklyOverviewPrasenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class WeeklySearchFragment extends BaseFragment<WeeklySummaryContract, WeeklyOverviewPrasenter> implements WeeklySummaryContract {

    EditText searchInput;
    ImageView searchIcon;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * The page of the current search, counted from 1. Both search() and swipe-down reset it to 1.
     */
    private int pageIndex = 1;
    private boolean loadingMore = false;

    WeeklyAdapter adapter;
    private List<WeeklyBean> weeklyList;
    WeeklyListener readCallback;

    /**
     * The keyword of the last submitted search. Refresh and pull-up reuse it, so editing the box
     * without submitting does not change what they fetch.
     */
    String keyword;

    /**
     * The constructor is public so the system can recreate the fragment; code should use newInstance.
     */
    public WeeklySearchFragment() {}

    public static WeeklySearchFragment newInstance() {
        return new WeeklySearchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weekly_search;
    }

    @Override
    protected void initView() {
        searchInput=(EditText)findView(R.id.et_search);
        searchIcon=(ImageView)findView(R.id.iv_search);

        recyclerView=(RecyclerView)findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).
                setItemDecoration(new DiyDecoration(activity,2,R.color.gray)).build();
        refreshLayout=(SwipeRefreshLayout)findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeColors(refreshLayout);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                pageIndex++;
                loadingMore = true;
                requestSearch(keyword);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex=1;
                requestSearch(keyword);
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sets the read-detail flag to 2 and redraws the row, then calls
                // presenter.setIsRead with the id. It hands the record to readCallback only when
                // one has been set.
                WeeklyBean weekly=adapter.getItem(position);
                weekly.setIsReadDetail(2);
                adapter.setItem(position,weekly);
                presenter.setIsRead(weekly.getId());
                if (readCallback!=null)
                readCallback.onWeeklyLoaded(weekly);
            }
        });

        // A child tap only shows a toast with the position. No delete request is sent from this
        // list.
        adapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                ToastUtils.showShort("删除"+position);
            }
        });

        setOnClick(searchIcon);
        // Any touch focuses the box and opens the soft keyboard. Returning true consumes the
        // event, so the EditText's own touch handling does not run.
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                searchInput.setFocusable(true);
                searchInput.setFocusableInTouchMode(true);
                searchInput.requestFocus();
                KeyboardUtils.showSoftInput(activity);
                return true;
            }
        });

        // Only the keyboard's search action starts a search. Returning false leaves the editor's
        // default handling of the action in place.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    search();
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        weeklyList=new ArrayList<>();
        adapter=new WeeklyAdapter(weeklyList);
        adapter.setMode(291);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Left empty on purpose: nothing is fetched until the user submits a keyword.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                search();
                break;
        }
    }

    /**
     * Hides the keyboard, stores the typed text as keyword and restarts at page 1. For example,
     * after pulling up to page 3, a new search asks for page 1 again.
     */
    private void search() {
        KeyboardUtils.hideSoftInput(activity);
        keyword = searchInput.getText().toString();
        pageIndex = 1;
        requestSearch(keyword);
    }

    /**
     * TextUtils.isEmpty catches both a null and an empty keyword. In that case no request is sent,
     * so both refresh indicators are stopped here, because no presenter call will come back to
     * stop them.
     */
    public void requestSearch(String keyword) {
        if(TextUtils.isEmpty(keyword)){
            ToastUtils.showShort("请输入查找关键字!");
            refreshLayout.setRefreshing(false);
            refreshLayout.setPullUpRefreshing(false);
        }else{
            WeeklyRequest request=new WeeklyRequest();
            request.setSearch(keyword);
            PagerInfo pagerInfo=new PagerInfo();
            pagerInfo.setPageIndex(pageIndex);
            pagerInfo.setPageSize(20);
            request.setPagerInfo(pagerInfo);
            presenter.loadWeeklys(request);
        }
    }

    @Override
    public void showLoading() {
        if (!refreshLayout.isRefreshing()) {
            showPopup();
        }
    }

    @Override
    public void hideLoading() {
        dismissPopup();
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void onError(String error) {
        ToastUtils.showShort(error);
        // Example: a pull-up that fails on page 2 sets pageIndex back to 1.
        if (loadingMore && pageIndex > 1) {
            pageIndex--;
        }
        loadingMore = false;
    }

    @Override
    public void onWeeklySummary(BaseBean<List<WeeklyBean>> bean) {
        if (bean!=null) {
            loadingMore = false;
            if (pageIndex == 1) {
                weeklyList=bean.getTarget();
                adapter.setNewData(weeklyList);
                // When page 1 has no matches, the list is left empty and a toast tells the user.
                // The size check needs getTarget() to be non-null.
                if(weeklyList.size()==0){
                    ToastUtils.showShort("没有找到相关数据");
                }
            } else {
                adapter.addData(bean.getTarget());
            }
        }
    }

    public void setOnReadWeeklyCallback(WeeklyListener callback) {
        this.readCallback=callback;
    }
}
