/*
 * Shows a paged feed of dynamic posts, either the signed-in user's own feed or another user's,
 * chosen by the isOther argument together with the DiaryInfo that names that user. Pull-down and
 * reload request page 1, pull-up requests the next page, and results return through onItemAction
 * with tag 1; tag 2 carries the reply to a thumb-up or favorite recorded from a row. Row taps
 * arrive in onAction, which either records such an action, remembering the tapped view and row for
 * the reply, or opens another screen. pageIndex and loadingMore are shared by the paging paths,
 * and showError rolls them back when a pull-up fails.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.utils.SPUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.DynamicAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.VisitorBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.WriteDynamicRequest;
import com.albevik.growthcompass2.bean.response.DiaryInfo;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.SubmitResultView;
import com.albevik.growthcompass2.callback.PageListener;
import com.albevik.growthcompass2.presenter.DynamicPresenter;
import com.albevik.growthcompass2.ui.AlbumActivity;
import com.albevik.growthcompass2.ui.DynamicDetailActivity;
import com.albevik.growthcompass2.ui.OtherSpaceActivity;
import com.albevik.growthcompass2.utils.TermManager;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DynamicFragment extends BaseFragment<SubmitResultView, DynamicPresenter> implements DynamicAdapter.DynamicActionListener, SubmitResultView {

    SwipeRefreshLayout refreshLayout;
    /**
     * Optional listener told onPageSelected(1) when a fresh first page has at least one item.
     */
    PageListener callback;
    private RecyclerView recyclerView;
    private DynamicAdapter adapter;
    /**
     * 1-based page; a reply replaces the list on page 1 and is appended otherwise.
     */
    private int pageIndex = 1;
    /**
     * True only while a pull-up request is outstanding; lets showError undo the page increment.
     */
    private boolean loadingMore = false;
    private List<DiaryInfo> diaryList;
    /**
     * The tapped view, its row position, the action type and both statuses are captured in
     * onAction and read when the tag 2 reply arrives; a later tap overwrites them.
     */
    private TextView actionTextView;
    private int position;
    UserBean user;
    private DiaryInfo diary;
    private boolean isOther = false;
    private int actionType = 1;
    TermBean currentTerm;
    /**
     * Status 1 means set; any other value counts as not set, and clearing stores 2.
     */
    private int likeStatus = 0;
    private int thumbUpStatus = 0;

    /**
     * The DiaryInfo names whose feed to show when mIsOther is true; loadDynamics reads it only in
     * that case.
     */
    public static DynamicFragment newInstance(DiaryInfo data, boolean mIsOther) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putBoolean("isOther", mIsOther);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            diary = (DiaryInfo) args.getSerializable("data");
            isOther = args.getBoolean("isOther");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initView() {
        // User and current term are read here, before initData's first request needs them.
        user = DataSupport.findLast(UserBean.class);
        currentTerm = TermManager.getInstance().getCurrentTerm();
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeColors(refreshLayout);
        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        diaryList = new ArrayList<>();
        adapter = new DynamicAdapter(diaryList);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                //上拉加载更多
                pageIndex++;
                // Marks the request as a pull-up, so a failure can roll pageIndex back.
                loadingMore = true;
                loadDynamics(pageIndex);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                pageIndex = 1;
                loadDynamics(pageIndex);
            }
        });
    }

    @Override
    protected void initData() {
        // The first page loads as soon as the view is ready; loadData does nothing.
        loadDynamics(pageIndex);
    }

    @Override
    protected void loadData() {

    }

    /**
     * The parameter shadows the field. Both paths ask for 20 items per page and differ in whose
     * feed they request: the signed-in user with isClique 1, or the DiaryInfo's user with isClique
     * 2. Tag 1 routes the reply to the list branch of onItemAction.
     */
    private void loadDynamics(int pageIndex) {
        WriteDynamicRequest request = new WriteDynamicRequest();
        if (!isOther) {
            PagerInfo pagerInfo = new PagerInfo();
            pagerInfo.setPageIndex(pageIndex);
            pagerInfo.setPageSize(20);
            request.setPagerInfo(pagerInfo);
            request.setIsClique(1);
            request.setUserType(user.getUserType());
            request.setIsCollection(0);
            request.setUserId(user.getUserId());
        } else {
            PagerInfo pagerInfo = new PagerInfo();
            pagerInfo.setPageIndex(pageIndex);
            pagerInfo.setPageSize(20);
            request.setPagerInfo(pagerInfo);
            request.setUserType(diary.getUserType());
            request.setIsCollection(0);
            request.setIsClique(2);
            request.setUserId(diary.getUserId());
        }
        presenter.getdynamiclist(request, 1);

    }

    @Override
    protected void onClick(View view) {
    }

    @Override
    public void showLoading() {
        showPopup();
    }

    //-----------------------------------RESULT--------------------------------------

    @Override
    public void showError(String msg) {
        // Undoes the increment of a failed pull-up, e.g. a failed page 3 goes back to 2 so the
        // next pull asks for 3 again; a failed refresh leaves pageIndex alone.
        if (loadingMore && pageIndex > 1) {
            pageIndex--;
        }
        loadingMore = false;
    }

    @Override
    public void onItemAction(Object o, int what) {
        // Tag 1 is a page of the feed; any other tag is the reply to recordAction, which sends tag
        // 2.
        if (what == 1) {
            BaseBean<List<DiaryInfo>> data = (BaseBean<List<DiaryInfo>>) o;
            loadingMore = false;
            if (pageIndex == 1) {
                // On page 1 the returned list replaces diaryList, so later lookups by position use
                // it.
                diaryList = data.getTarget();
                adapter.setData(diaryList);
                if (diaryList != null && diaryList.size() > 0) {
                    DiaryInfo first = diaryList.get(0);
                    String id = first.getId();
                    // Stores the newest post's id under cliqueId in the tip preferences and sets
                    // clique to false, then notifies the callback.
                    SPUtils cliqueSp = SPUtils.getInstance("tip");
                    cliqueSp.put("cliqueId", id);
                    cliqueSp.put("clique", false);
                    if (callback != null) {
                        callback.onPageSelected(1);
                    }
                }
            } else {
                adapter.addData(data.getTarget());
            }
        } else {
            BaseBean bean = (BaseBean) o;
            // Row state changes only when the reply code is 0; otherwise the view is left as it
            // was.
            if (bean.getCode() == 0)
                if (actionType == 1) {
                    // Toggles from the status read at tap time, e.g. 5 thumbs with status 0
                    // becomes 6 with the hover icon and primary color, and with status 1 it
                    // becomes 4 with the plain icon; thumbUpNum + 1 + "" adds first, giving "6".
                    int thumbUpNum = diaryList.get(position).getThumbNum();
                    if (thumbUpStatus != 1) {
                        thumbUpStatus = 1;
                        Drawable drawable = getResources().getDrawable(R.drawable.fabulous_icon_hover);
                        // setCompoundDrawables needs explicit bounds, so the drawable is sized to
                        // its minimum size first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        actionTextView.setCompoundDrawables(drawable, null, null, null);
                        actionTextView.setText(thumbUpNum + 1 + "");
                        actionTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                        diaryList.get(position).setThumbNum(++thumbUpNum);
                        diaryList.get(position).setIsThumbUp(thumbUpStatus);
                    } else {
                        thumbUpStatus = 2;
                        Drawable drawable = getResources().getDrawable(R.drawable.fabulous_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        actionTextView.setCompoundDrawables(drawable, null, null, null);
                        actionTextView.setText(thumbUpNum - 1 + "");
                        actionTextView.setTextColor(getResources().getColor(R.color.textColor));
                        diaryList.get(position).setThumbNum(--thumbUpNum);
                        diaryList.get(position).setIsThumbUp(thumbUpStatus);
                    }
                } else {
                    // Same toggle for favorites with likeNum and likeStatus, e.g. 3 favorites with
                    // status 1 becomes 2 with status 2.
                    int likeNum = diaryList.get(position).getLikeNum();
                    if (likeStatus != 1) {
                        likeStatus = 1;
                        Drawable drawable = getResources().getDrawable(R.drawable.collection_icon_hover);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        actionTextView.setCompoundDrawables(drawable, null, null, null);
                        actionTextView.setText(likeNum + 1 + "");
                        actionTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                        diaryList.get(position).setLikeNum(++likeNum);
                        diaryList.get(position).setIsLike(likeStatus);
                    } else {
                        likeStatus = 2;
                        Drawable drawable = getResources().getDrawable(R.drawable.collection_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        actionTextView.setCompoundDrawables(drawable, null, null, null);
                        actionTextView.setText(likeNum - 1 + "");
                        actionTextView.setTextColor(getResources().getColor(R.color.textColor));
                        diaryList.get(position).setLikeNum(--likeNum);
                        diaryList.get(position).setIsLike(likeStatus);
                    }
                }
        }
    }


    //-----------------------------------RECORD--------------------------------------

    private void recordAction(int actionType, String objectId, int objectType) {
        // Sends action type 1 or 2 with the post id, the post's dynamic type as object type and
        // the user's school, term and class; the reply comes back with tag 2.
        WriteDynamicRequest request = new WriteDynamicRequest();
        request.setActionType(actionType);
        request.setUserId(user.getUserId());
        request.setObjectId(objectId);
        request.setObjecType(objectType);
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(currentTerm.getTermId());
        request.setClassId(user.getClassId());
        request.setUsername(user.getTrueName());
        presenter.dynamicactionrecord(request, 2);

    }

    @Override
    public void hideLoading() {
        dismissPopup();
        // Both indicators are cleared because either pull direction may have started the load.
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void onAction(View view, int position, int index, int type) {
        // The row is looked up in diaryList, which must be the list the adapter shows for position
        // to match.
        DiaryInfo data = diaryList.get(position);
        if (type == 1 || type == 2) {
            //点赞 or 收藏
            actionTextView = (TextView) view;
            // Statuses are copied from the tapped row, so the reply toggles relative to that row's
            // state.
            likeStatus = data.getIsLike();
            thumbUpStatus = data.getIsThumbUp();
            actionType = type;
            this.position = position;
            recordAction(type, data.getId(), data.getDynamicType());
        } else if (type == 3) {
            //查看个人空间
            Bundle args = new Bundle();
            // Another user's space gets the post with isOther true, plus a VisitorBean with that
            // user's id, type and class.
            args.putSerializable("data", data);
            args.putBoolean("isOther", true);
            VisitorBean info = new VisitorBean();
            info.setUserId(data.getUserId());
            info.setUserType(data.getUserType());
            info.setClassName(data.getClassName());
            info.setClassId(data.getClassIds());
            args.putSerializable("visitor", info);
            openActivity(OtherSpaceActivity.class, args);
        } else if (type == 4) {
            //点击图片 预览
            ArrayList<String> list = new ArrayList<>();
            // Each attachment path is joined to the user's web file path, and the gallery opens at
            // the tapped image index.
            for (int i = 0; i < data.getAttachmentList().size(); i++) {
                list.add(user.getWebFilePath() + data.getAttachmentList().get(i).getPath());
            }
            Album.gallery(getActivity())
                    .checkedList(list)
                    .currentPosition(index).start();
        } else if (type == 5){
            // Opens the detail screen with the whole post.
            Bundle args = new Bundle();
            args.putSerializable("data", data);
            openActivity(DynamicDetailActivity.class, args);
        }else if (type==6){
            // Opens the album screen for the post's author, with the same VisitorBean fields as
            // the space screen.
            Bundle args = new Bundle();
            VisitorBean info = new VisitorBean();
            info.setUserId(data.getUserId());
            info.setUserType(data.getUserType());
            info.setClassId(data.getClassIds());
            info.setClassName(data.getClassName());
            args.putSerializable("visitor", info);
            openActivity(AlbumActivity.class, args);
        }
    }

    /**
     * Refresh entry point for outside callers; like a pull-down, it requests page 1, which
     * replaces the list.
     */
    public void reload() {
        pageIndex = 1;
        loadDynamics(pageIndex);
    }

    public void setCallback(PageListener callback) {
        this.callback = callback;
    }
}
