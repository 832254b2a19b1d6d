/*
 * Shows a paged award search list across all award kinds, filtered by term, award kind, grade or
 * class, and a search keyword. Each filter handler writes a shared field (searchTermId,
 * memberType, orgId or searchName), sets pageIndex to 1 and calls loadSearchList, which rebuilds
 * the request from all of those fields with 20 rows per page. Pull-down refresh restarts at page 1
 * and pull-up asks for the next page. onData replaces the list on page 1 and appends on later
 * pages. Row taps go to the FilterListener set through setOnItemClickListener.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.MessageUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.PrizeSearchListAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.request.PrizeListRequest;
import com.albevik.growthcompass2.bean.response.PrizeSearchListBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.FilterListener;
import com.albevik.growthcompass2.presenter.PrizeSearchListPresenter;
import com.albevik.growthcompass2.utils.PickerHelper;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.DataView;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.SearchView;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 搜索列表
 */
public class PrizeSearchListFragment extends BaseFragment<DataView, PrizeSearchListPresenter> implements DataView {
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    SearchView searchView;

    LinearLayout termLayout;
    TextView termText;
    LinearLayout typeLayout;
    TextView typeText;
    LinearLayout classLayout;
    TextView classText;

    PrizeSearchListAdapter adapter;
    List<PrizeSearchListBean> prizeList;
    int pageIndex = 1;
    UserBean user;
    /**
     *  term 相关
     */
    TermBean term;
    /**
     * Term filter sent with each request; it starts as the current term's id and becomes null when
     * "全部" is picked.
     */
    private String searchTermId;
    /**
     * Index 0 clears the term filter and index 1 restores the current term's id.
     */
    String[]filterOptions={"全部","本期"};
    String searchName;

    /**
     * Position chosen in the type popup, from 0 for "全部" up to 4; it stays 0 until a choice is
     * made.
     */
    int memberType;

    /**
     * Grade or class id from the picker; null until the user picks one.
     */
    String orgId;

    ListPopupWindow<String>termPopup;
    ListPopupWindow<String>typePopup;
    List<String> typeNames;

    OptionsPickerView classPicker;

    FilterListener itemClickListener;

    /**
     * The arguments bundle is empty, so the fragment takes no parameters.
     */
    public static PrizeSearchListFragment newInstance() {
        PrizeSearchListFragment fragment = new PrizeSearchListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prize_search_list;
    }

    @Override
    protected void initView() {
        termLayout = (LinearLayout) findView(R.id.ll_term);
        termText = (TextView) findView(R.id.tv_term);
        typeLayout = (LinearLayout) findView(R.id.ll_type);
        typeText = (TextView) findView(R.id.tv_type);
        classLayout = (LinearLayout) findView(R.id.ll_class);
        classText = (TextView) findView(R.id.tv_class);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // BOTH turns on pull-down refresh and pull-up paging.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeColors(refreshLayout);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(activity))
                .build();
        searchView = (SearchView) findView(R.id.searchView);
    }

    @Override
    protected void initListener() {
        setOnClick(termLayout);
        setOnClick(termText);
        setOnClick(typeLayout);
        setOnClick(typeText);
        setOnClick(classLayout);
        setOnClick(classText);
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // The page number is advanced before the request so that onData appends the reply.
                pageIndex++;
                loadSearchList();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadSearchList();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                PrizeSearchListBean bean = adapter.getItem(position);
                if(itemClickListener!=null){
                    // Reports the row id, an empty name, false, and the adapter position.
                    itemClickListener.onFilterApplied(bean.getId(),"",false,position);
                }
            }
        });

        searchView.setOnSearchClickListener(new SearchView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                searchName = keyword;
                pageIndex = 1;
                loadSearchList();
            }

        });

    }

    @Override
    protected void initData() {
        // The last stored UserBean supplies the school id for every request.
        user = DataSupport.findLast(UserBean.class);
        // The current term is kept so the term popup can restore its id after "全部" has cleared it.
        term = TermManager.getInstance().getCurrentTerm();
        searchTermId=term.getTermId();
        prizeList = new ArrayList<>();
        adapter = new PrizeSearchListAdapter(prizeList);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void loadData() {
        KeyboardUtils.hideSoftInput(activity);
        loadSearchList();
    }


    /**
     * Builds the request from all current filters; a null searchTermId, searchName or orgId is
     * passed as it is, and memberType 0 is sent when no kind was picked.
     */
    public void loadSearchList() {
        PrizeListRequest request = new PrizeListRequest();
        PagerInfo pagerInfo=new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(searchTermId);
        request.setSearchName(searchName);
        request.setMemberType(memberType);
        request.setOrgId(orgId);
        presenter.loadSearchList(request);
    }


    @Override
    protected void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_type:
            case R.id.ll_type:
                showTypePopup();
                break;
            case R.id.tv_class:
            case R.id.ll_class:
                showClassPicker();
                break;
            case R.id.tv_term:
            case R.id.ll_term:
                showTermPopup();
                break;
        }
    }

    private void showTermPopup() {
        if(termPopup==null){
            termPopup=new ListPopupWindow<String>(activity,0.0F,-2);
            termPopup.setItems(Arrays.asList(filterOptions));
            termPopup.setGravity(Gravity.CENTER);
            termPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    termText.setText(filterOptions[position]);
                    pageIndex = 1;
                    // Position 0 ("全部") drops the term filter; position 1 ("本期") applies the
                    // current term again.
                    if(position==0){
                        searchTermId=null;
                    }else{
                        searchTermId=term.getTermId();
                    }
                    loadSearchList();
                    termPopup.dismiss();
                }
            });
        }
        termPopup.showBelow(findView(R.id.container),termLayout);
    }

    private void showTypePopup() {
        if(typePopup==null){
            typePopup=new ListPopupWindow<String>(activity,0.0F,-2);
            typeNames = Arrays.asList("全部","个人获奖","班级获奖","教师获奖","团队获奖");
            typePopup.setItems(typeNames);
            typePopup.setGravity(Gravity.CENTER);
            typePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    pageIndex = 1;
                    // The list position is sent as memberType, so reordering typeNames changes the
                    // query; for example, choosing "教师获奖" at index 3 sends 3.
                    memberType=position;
                    typeText.setText(typeNames.get(position));
                    loadSearchList();
                    typePopup.dismiss();
                }
            });
        }
        typePopup.showBelow(findView(R.id.container),typeLayout);
    }

    private void showClassPicker() {
        if(classPicker==null){
            classPicker=PickerHelper.createClassPicker(activity, new PickerHelper.OnOptionsSelectListener() {
                @Override
                public void onSelect(WheelBean schoolWheel, WheelBean gradeWheel, WheelBean classWheel) {
                    pageIndex=1;
                    // With no class chosen, the grade's name and id are used, otherwise the
                    // class's; for example, grade G without a class gives G's id as orgId.
                    if(classWheel==null){
                        classText.setText(gradeWheel.getName());
                    }else{
                        classText.setText(classWheel.getName());
                    }
                    orgId=classWheel==null?gradeWheel.getId():classWheel.getId();
                    loadSearchList();
                }
            });
            classPicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    setDefaultStatusBar();
                }
            });
        }
        // The status bar is dimmed while the picker is open and restored by the dismiss listener.
        setStatusBarWithAlpha();
        classPicker.show();
    }


    @Override
    public void showLoading() {
        // Pull-up paging shows its own footer, so the blocking popup appears only for other loads.
        if(!refreshLayout.isPullUpRefreshing()) {
            showPopup();
        }
    }

    @Override
    public void hideLoading() {
        dismissPopup();
        // Both indicators are cleared, whichever gesture started the load.
        refreshLayout.setPullUpRefreshing(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(String msg) {
        MessageUtils.showMessage(msg);
    }

    @Override
    public void onData(Object data) {
        BaseBean<List<PrizeSearchListBean>> bean = (BaseBean<List<PrizeSearchListBean>>) data;
        // Page 1 replaces the list with the reply; later pages append it, or only show a toast
        // when the reply is null or empty.
        if (pageIndex == 1) {
            prizeList = bean.getTarget();
            adapter.setData(prizeList);
        } else {
            if (bean.getTarget() == null || bean.getTarget().size() < 1) {
                ToastUtils.showShort("没有更多数据!");
            } else {
                adapter.addData(bean.getTarget());
            }
        }
    }

    /**
     * While the callback is null, row taps are ignored.
     */
    public void setOnItemClickListener(FilterListener callback) {
        this.itemClickListener = callback;
    }
}
