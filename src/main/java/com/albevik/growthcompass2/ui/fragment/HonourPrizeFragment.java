/*
 * Shows a paged, filterable list of honour prizes and passes the tapped one to a listener. The
 * HonourReportRequest from the arguments holds every filter: the term, level and dimension popups
 * each write their choice into it, reset pageIndex to 1 and call requestPrizes, which adds the
 * search name and page info before asking the presenter. loadData requests levels, dimensions and
 * the first page together, and each result comes back through showItemResult, routed by its
 * request code. Pull-down reloads page 1, pull-up moves to the next page, and showError steps
 * pageIndex back so a failed page is asked for again next time.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.HonourPrizeListAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.AddPlanRequest;
import com.albevik.growthcompass2.bean.request.HonourReportRequest;
import com.albevik.growthcompass2.bean.request.LevelRequest;
import com.albevik.growthcompass2.bean.response.FamilyTypeBean;
import com.albevik.growthcompass2.bean.response.HonourPrizeBean;
import com.albevik.growthcompass2.bean.response.LevelBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.IndexSyncContract;
import com.albevik.growthcompass2.presenter.HonourReportPresenter;
import com.albevik.growthcompass2.utils.DateRangeUtil;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class HonourPrizeFragment extends BaseFragment<IndexSyncContract, HonourReportPresenter> implements IndexSyncContract {

    TextView timeView;
    LinearLayout timeContainer;
    TextView levelView;
    LinearLayout levelContainer;
    TextView dimensionView;
    LinearLayout dimensionContainer;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    HonourPrizeListAdapter adapter;
    ListPopupWindow<TermBean> termPopup;
    ListPopupWindow<LevelBean> levelPopup;
    ListPopupWindow<FamilyTypeBean> familyPopup;
    /**
     * Shared filter object from the arguments; the popups and requestPrizes all change this same
     * instance instead of building new requests.
     */
    HonourReportRequest request;
    String searchName;

    /**
     * Backing list for the adapter: page 1 replaces it, and later pages are appended to it.
     */
    private List<HonourPrizeBean> prizes;
    /**
     * levels and familyTypes stay null until their results arrive, which the popups use to tell
     * whether the data is ready yet.
     */
    private List<LevelBean> levels;
    private List<TermBean> terms;
    private List<FamilyTypeBean> familyTypes;
    /**
     * Term currently in use; taken from the request or the current term in initData, and updated
     * by the term popup.
     */
    private String termId;
    private UserBean user;
    int type;
    private String dimensionName;

    /**
     * The request must not be null, because initData reads its term id straight away.
     */
    public static HonourPrizeFragment newInstance(HonourReportRequest request, int type, String dimensionName) {
        HonourPrizeFragment fragment = new HonourPrizeFragment();
        Bundle args = new Bundle();
        args.putSerializable("request", request);
        args.putString("dimensionName", dimensionName);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments() != null) {
                request = (HonourReportRequest) getArguments().getSerializable("request");
                type = getArguments().getInt("type");
                dimensionName = getArguments().getString("dimensionName");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_honour_prize;
    }

    @Override
    protected void initView() {
        timeView = (TextView) findView(R.id.tv_time);
        timeContainer = (LinearLayout) findView(R.id.ll_time);
        levelView = (TextView) findView(R.id.tv_level);
        levelView.setText("全部");
        levelContainer = (LinearLayout) findView(R.id.ll_level);
        dimensionView = (TextView) findView(R.id.tv_dimension);
        dimensionView.setText(TextUtils.isEmpty(dimensionName)?"全部":dimensionName);
        dimensionContainer = (LinearLayout) findView(R.id.ll_dimension);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeColors(refreshLayout);
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(context))
                .build();
    }

    @Override
    protected void initListener() {
        setOnClick(timeContainer);
        setOnClick(timeView);
        setOnClick(levelView);
        setOnClick(levelContainer);
        setOnClick(dimensionContainer);
        setOnClick(dimensionView);
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // The page number goes up before the request is sent; showError undoes this if the
                // page fails.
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
        // The position indexes the adapter's list, which is the same prizes list that
        // showItemResult fills.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HonourPrizeBean bean = adapter.getItem(position);
                if (listener != null) {
                    listener.onPrizeSelected(bean.getId(), bean.getWdName(), position);
                }
            }
        });
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        terms = TermManager.getInstance().getTerms();
        // If the request has no term id, the current term is used, so the label in timeView always
        // names a term.
        termId = request.getTermId() == null ? TermManager.getInstance().getCurrentTerm().getTermId() : request.getTermId();
        timeView.setText(TermManager.getInstance().getTerm(termId).getTermName());
        prizes = new ArrayList<>();
        adapter = new HonourPrizeListAdapter(prizes);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        requestLevels();
        requestDimensions();
        requestPrizes();
    }

    /**
     * Uses the termId known at load time; the result comes back under code 964.
     */
    private void requestDimensions() {
        AddPlanRequest request = new AddPlanRequest();
        request.setTermId(termId);
        request.setActivityDimensionalityType(1);
        presenter.getDimension(request,964);
    }

    private void requestLevels() {
        LevelRequest request = new LevelRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setTitleMemberType(1);
        // The level list comes back under code 166 in showItemResult.
        presenter.loadLevals(request, 166);
    }


    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
            case R.id.ll_time:
                showTermPopup();
                break;
            case R.id.tv_level:
            case R.id.ll_level:
                showLevelPopup();
                break;
            case R.id.ll_dimension:
            case R.id.tv_dimension:
                showDimensionPopup();
                break;
            default:
                break;
        }
    }

    /**
     * The popup is built once, on the first tap after dimensions have arrived; until then a toast
     * asks the user to wait, and later taps reuse the same popup.
     */
    private void showDimensionPopup() {
        if (familyPopup == null) {
            if (familyTypes == null) {
                ToastUtils.showShort("数据获取中，请稍后再试!");
                return;
            }
            familyPopup = new ListPopupWindow<>(context, 0.33333334F, ViewGroup.LayoutParams.WRAP_CONTENT);
            familyPopup.setItems(familyTypes);
            familyPopup.setGravity(Gravity.CENTER);
            familyPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Position 0 is the placeholder added in showItemResult, and its
                    // dimensionality id is never set.
                    FamilyTypeBean bean = familyTypes.get(position);
                    dimensionView.setText(bean.getDimensionalityName());
                    request.setWdId(bean.getDimensionalityId());
                    pageIndex=1;
                    requestPrizes();
                    familyPopup.dismiss();
                }
            });
        }
        familyPopup.showBelow(findView(R.id.fragment_honour_prize), dimensionContainer);
    }

    private void showLevelPopup() {
        if (levelPopup == null) {
            if (levels == null) {
                ToastUtils.showShort("数据获取中，请稍后再试!");
                return;
            }
            // Same lazy, build-once pattern as the dimension popup, guarded by levels being
            // loaded.
            levelPopup = new ListPopupWindow<>(context, 0.33333334F, ViewGroup.LayoutParams.WRAP_CONTENT);
            levelPopup.setItems(levels);
            levelPopup.setGravity(Gravity.CENTER);
            levelPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    LevelBean bean = levels.get(position);
                    levelView.setText(bean.getLevelName());
                    // Choosing a level only changes the filter; the term and dimension stay as
                    // they were, and paging restarts at 1.
                    request.setLevelId(bean.getId());
                    pageIndex = 1;
                    requestPrizes();
                    levelPopup.dismiss();
                }
            });
        }
        levelPopup.showBelow(findView(R.id.fragment_honour_prize), levelContainer);
    }

    private void showTermPopup() {
        if (termPopup == null) {
            // No null check is needed here because terms are loaded from TermManager in initData.
            termPopup = new ListPopupWindow<>(context, 0.33333334F, ViewGroup.LayoutParams.WRAP_CONTENT);
            termPopup.setItems(terms);
            termPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    TermBean bean = terms.get(position);
                    // termId feeds requestDimensions and the prize request, with the start and
                    // end dates set below.
                    termId = bean.getTermId();
                    request.setTermId(termId);
                    timeView.setText(bean.getTermName());
                    // For the current term (isCurrentTerm 1), the dates come from DateRangeUtil,
                    // with index 0 as start and 1 as end; any other term uses its stored BeginDay
                    // and EndDay.
                    request.setStartDate(bean.getIsCurrentTerm() == 1 ? DateRangeUtil.getInstance().getTermRange(bean)[0] : bean.BeginDay);
                    request.setEndDate(bean.getIsCurrentTerm() == 1 ? DateRangeUtil.getInstance().getTermRange(bean)[1] : bean.EndDay);
                    pageIndex = 1;
                    requestPrizes();
                    termPopup.dismiss();
                }
            });
        }
        termPopup.showBelow(findView(R.id.fragment_honour_prize), timeContainer);
    }

    /**
     * One-based page counter shared by the refresh listeners, the popups, showError and
     * showItemResult.
     */
    int pageIndex = 1;

    private void requestPrizes() {
        //按照条件刷新
        request.setSearchName(searchName);
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        // Each page asks for 20 items; for example, the third pull-up sends pageIndex 4 with size
        // 20.
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        // Code -1 matches neither 964 nor 166, so the result goes to the prize branch of
        // showItemResult.
        presenter.getHonourPrizesDetail(request, -1);
    }

    @Override
    public void showLoading() {
        // While the swipe layout is already spinning, the extra loading popup is skipped so only
        // one indicator shows.
        if (!refreshLayout.isRefreshing()) {
            showPopup();
        }
    }

    @Override
    public void hideLoading() {
        // Both the pull-down and pull-up states are cleared, because it is not tracked which one
        // started the request.
        dismissPopup();
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void showError(String message) {
        // Only a failed pull-up is rolled back: if page 3 fails, pageIndex goes back to 2 and the
        // next pull-up asks for 3 again, while page 1 stays at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void showItemResult(int requestCode, Object t) {
        if (requestCode==964) {
            // Unchecked cast; the code assumes the presenter delivers a BaseBean holding a list
            // for this request code.
            familyTypes = ((BaseBean<List<FamilyTypeBean>>) t).getTarget();
            if (familyTypes == null) {
                familyTypes = new ArrayList<>();
            }
            // The placeholder is inserted at index 0 with the same label that initView shows, so
            // the first popup row stands for no specific dimension.
            FamilyTypeBean bean = new FamilyTypeBean();
            bean.setDimensionalityName("全部");
            familyTypes.add(0, bean);
        } else if (requestCode == 166) {
            levels = ((BaseBean<List<LevelBean>>) t).getTarget();
            if (levels == null) {
                levels = new ArrayList<>();
            }
            // Same index-0 placeholder for levels, matching the text set on levelView in initView.
            LevelBean bean = new LevelBean();
            bean.setLevelName("全部");
            levels.add(0, bean);
        } else {
            BaseBean<List<HonourPrizeBean>> baseBean = (BaseBean<List<HonourPrizeBean>>) t;
            // Page 1 replaces the list, and a null target becomes an empty list; later pages
            // append only when the target is non-null, then hand the same list back to the
            // adapter.
            if (pageIndex == 1) {
                prizes = baseBean.getTarget();
                if (prizes == null) {
                    prizes = new ArrayList<>();
                }
                adapter.setData(prizes);
            } else {
                if (baseBean.getTarget() != null) {
                    prizes.addAll(baseBean.getTarget());
                }
                adapter.setData(prizes);
            }
        }
    }

    /**
     * May be null, in which case item taps do nothing.
     */
    OnPrizeSelectListener listener;

    public void setListener(OnPrizeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnPrizeSelectListener {
        void onPrizeSelected(String id, String prizeName, int position);
    }

}
