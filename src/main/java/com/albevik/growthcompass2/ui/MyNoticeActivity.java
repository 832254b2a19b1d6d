/*
 * Shows the signed-in user's own posts as a list that pages 20 items at a time, with pull-down to
 * reload and pull-up to load more, and lets the user thumb-up or collect a post. The user is read
 * from LitePal in initView, and loadDynamics uses it, so initView must run before any load. Each
 * presenter call carries a tag that comes back in onItemAction: 1 for a page of posts and 2 for a
 * thumb-up or collect result. onAction stores the tapped position and action type in fields so the
 * reply knows which row to flip.
 */
package com.albevik.growthcompass2.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.DynamicAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.WriteDynamicRequest;
import com.albevik.growthcompass2.bean.response.DiaryInfo;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.MyNoticePresenter;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.ActiveDeleteContract;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 我的日志：自己发布的日志，分页，可点赞、收藏
 */
public class MyNoticeActivity extends BaseActivity<ActiveDeleteContract.ActiveDeleteView, MyNoticePresenter>
        implements ActiveDeleteContract.ActiveDeleteView, DynamicAdapter.DynamicActionListener {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    DynamicAdapter adapter;
    List<DiaryInfo> diaryList;
    UserBean user;
    TermBean currentTerm;
    /**
     * The 1-based page that loadDynamics requests; the refresh listeners move it before each load.
     */
    int pageIndex = 1;
    /**
     * Row and action of the latest like or collect tap, read back when its reply arrives in
     * onItemAction.
     */
    int position;
    int actionType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("我的日志");
        setBackNavigation();
        user = DataSupport.findLast(UserBean.class);
        currentTerm = TermManager.getInstance().getCurrentTerm();
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeRefreshColors(refreshLayout);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        diaryList = new ArrayList<>();
        adapter = new DynamicAdapter(diaryList);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // The page number is advanced before the request, so the reply to a pull-up sees
                // pageIndex above 1 and appends rows instead of replacing them.
                pageIndex++;
                loadDynamics();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onItemAction replace the whole list rather than
                // append.
                pageIndex = 1;
                loadDynamics();
            }
        });
    }

    @Override
    protected void initData() {
        loadDynamics();
    }

    private void loadDynamics() {
        WriteDynamicRequest request = new WriteDynamicRequest();
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        request.setIsClique(2);
        request.setIsCollection(0);
        request.setUserType(user.getUserType());
        request.setUserId(user.getUserId());
        // Tag 1 routes the reply to the list branch of onItemAction.
        presenter.getdynamiclist(request, 1);
    }

    @Override
    public void onAction(View view, int position, int index, int type) {
        // 1-点赞，2-收藏
        if (type == 1 || type == 2) {
            DiaryInfo data = diaryList.get(position);
            // These fields are kept because the reply to the action does not say which row or
            // action it answers; a later tap before the reply arrives overwrites them.
            this.position = position;
            actionType = type;
            WriteDynamicRequest request = new WriteDynamicRequest();
            request.setActionType(type);
            request.setUserId(user.getUserId());
            request.setObjectId(data.getId());
            request.setObjecType(data.getDynamicType());
            request.setSchoolId(user.getOrganizationId());
            request.setTermId(currentTerm.getTermId());
            request.setClassId(user.getClassId());
            request.setUsername(user.getTrueName());
            // Tag 2 makes onItemAction take the toggle branch, which only runs when the reply code
            // is 0.
            presenter.dynamicactionrecord(request, 2);
        }
    }

    @Override
    public void onItemAction(Object o, int what) {
        if (what == 1) {
            List<DiaryInfo> target = ((BaseBean<List<DiaryInfo>>) o).getTarget();
            // Page 1 replaces the list, and a null target becomes an empty list so later
            // get(position) calls index a real list; later pages append only non-null results.
            if (pageIndex == 1) {
                diaryList = target == null ? new ArrayList<DiaryInfo>() : target;
                adapter.setData(diaryList);
            } else if (target != null) {
                adapter.addData(target);
            }
        } else if (((BaseBean) o).getCode() == 0) {
            DiaryInfo data = diaryList.get(position);
            if (actionType == 1) {
                // The flag is 1 when set and 2 when cleared, and the count moves with it:
                // isThumbUp 2 with thumbNum 5 becomes 1 and 6, and isThumbUp 1 with thumbNum 6
                // becomes 2 and 5.
                boolean on = data.getIsThumbUp() != 1;
                data.setIsThumbUp(on ? 1 : 2);
                data.setThumbNum(data.getThumbNum() + (on ? 1 : -1));
            } else {
                // The same toggle is applied to the collect flag and likeNum when actionType is 2.
                boolean on = data.getIsLike() != 1;
                data.setIsLike(on ? 1 : 2);
                data.setLikeNum(data.getLikeNum() + (on ? 1 : -1));
            }
            adapter.updateItem(position, data);
        }
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both indicators are stopped because a reply can end either a pull-down refresh or a
        // pull-up load.
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void showError(String msg) {

    }
}
