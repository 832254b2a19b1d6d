/*
 * Lists the current user's collected posts in a pull-to-refresh list with paging, and lets the
 * user thumb-up or collect a post, open its author's space or album, preview its pictures, or open
 * its detail page. Loads ask the presenter for pages of 20 with isCollection set to 1 and tag the
 * call with 1. Like and collect taps are sent tagged with 2, and both kinds of reply come back
 * through onItemAction, which branches on that tag. Between the tap and its reply, the tapped
 * view, row and previous state are kept in fields; the row's counter and icon change only when the
 * server answers with code 0.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import com.albevik.growthcompass2.presenter.DynamicPresenter;
import com.albevik.growthcompass2.ui.AlbumActivity;
import com.albevik.growthcompass2.ui.DynamicDetailActivity;
import com.albevik.growthcompass2.ui.OtherSpaceActivity;
import com.albevik.growthcompass2.utils.TermManager;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Serves as both the presenter's view and the adapter's action listener, so taps and server
 * replies meet in the same fields.
 */
public class CollectionFragment extends BaseFragment<SubmitResultView,DynamicPresenter> implements DynamicAdapter.DynamicActionListener ,  SubmitResultView{

    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DynamicAdapter adapter;
    /**
     * onAction and onItemAction both index into this list with the adapter position, so it has to
     * hold the rows the adapter is showing.
     */
    private List<DiaryInfo> diaries;
    /**
     * One-based page number. A pull-up raises it before the request, and showError lowers it again
     * if that request fails.
     */
    private int pageIndex =1;
    /**
     * Set only by a pull-up and cleared by either a list reply or an error, so showError can tell
     * a failed load-more from a failed refresh.
     */
    private boolean loadingMore = false;
    UserBean user;
    TermBean term;
    /**
     * Action type of the last like or collect tap: 1 means thumb-up and any other value means
     * collect. The reply in onItemAction reads it to pick which counter to change.
     */
    private int clickType = 1;
    /**
     * Snapshots of the tapped post's isLike and isThumbUp at tap time. A value of 1 means the flag
     * is on, and onItemAction flips it to 1 or 2 on success.
     */
    private int likeState = 0;
    private int thumbState = 0;

    public CollectionFragment() {
        // Required empty public constructor
    }

    public static CollectionFragment newInstance() {
        CollectionFragment fragment = new CollectionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void initViews() {
        // The user is the last UserBean saved with LitePal. loadDynamicList and
        // recordDynamicAction dereference it and term, so this must run before loadData.
        user=DataSupport.findLast(UserBean.class);
        term= TermManager.getInstance().getTerm();
        refreshLayout= (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // BOTH turns on pull-down refresh and pull-up load-more, which are wired in initListeners.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeColors(refreshLayout);

        recyclerView= (RecyclerView) findView(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        diaries=new ArrayList<>();
        // The adapter starts on the same list instance the fragment indexes into.
        adapter=new DynamicAdapter(diaries);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUp() {
                    // The page advances before the request is sent. For example, a failed load of
                    // page 3 is rolled back to 2 in showError, so the next pull asks for 3 again.
                    pageIndex++;
                    loadingMore = true;
                     loadDynamicList(pageIndex);

            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                  // Resetting to page 1 makes onItemAction replace the rows instead of appending
                  // to them.
                  pageIndex=1;
                 loadDynamicList(pageIndex);
            }
        });
    }

    @Override
    protected void loadData() {
        loadDynamicList(pageIndex);

    }

    @Override
    protected void lazyLoad() {

    }



    /**
     * Builds a paged request with page size 20 for the user's id and type, with isCollection set
     * to 1. It is tagged with 1, which onItemAction treats as a list result.
     */
    private void loadDynamicList(int pageIndex) {
        WriteDynamicRequest request=new WriteDynamicRequest();
        PagerInfo pager=new PagerInfo();
        pager.setPageIndex(pageIndex);
        pager.setPageSize(20);
        request.setPagerInfo(pager);
        request.setUserType(user.getUserType());
        request.setIsCollection(1);
        request.setUserId(user.getUserId());
        presenter.getdynamiclist(request,1);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void showLoading() {

    }
    /**
     * Sends a like or collect for one post, carrying the user's school, class and name and the
     * current term. It is tagged with 2, so the reply lands in the non-list branch of
     * onItemAction.
     */
    private void recordDynamicAction(int actionType,String objectId,int objectType) {
        WriteDynamicRequest request=new WriteDynamicRequest();
        request.setActionType(actionType);
        request.setUserId(user.getUserId());
        request.setObjectId(objectId);
        request.setObjecType(objectType);
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(term.getTermId());
        request.setClassId(user.getClassId());
        request.setUsername(user.getTrueName());
        presenter.dynamicactionrecord(request,2);
    }

    @Override
    public void hideLoading() {
        // Both indicators are stopped because either a pull-down or a pull-up may have started the
        // request.
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    /**
     *
     * @param view
     * @param position
     * @param clickedIndex 根据actionType决定传递资源索引，或者图片索引
     * @param actionType  1：点赞（返回相应的显示信息：累计点赞数）
     *                    2：收藏（返回相应的显示信息：累计收藏数）
     *                    3：跳转访客空间（传递visitor）
     *                    4：预览图片（图片索引，缩放查看图片）
     *                    5: 跳转详情页面（传递实体数据）
     */

    private TextView clickedView;
    /**
     * Together with clickedView, this holds the tapped row until the server reply arrives in
     * onItemAction.
     */
    private int clickPosition;
    @Override
    public void onAction(View view, int position, int clickedIndex, int actionType) {
        DiaryInfo info=diaries.get(position);
        // For like and collect, nothing changes on screen yet; the state is saved and the action
        // is sent to the server.
        if (actionType==1||actionType==2){
            clickedView= (TextView) view;
            likeState=info.getIsLike();
            thumbState=info.getIsThumbUp();
            clickType=actionType;
            clickPosition=position;
            recordDynamicAction(actionType,info.getId(),info.getDynamicType());

        }  else if (actionType==3){
            // Opens the author's space, passing the post and a visitor built from the author's id,
            // type and class.
            Bundle bundle=new Bundle();
            bundle.putSerializable("data",info);
            bundle.putBoolean("isOther",true);
            VisitorBean visitor=new VisitorBean();
            visitor.setUserId(info.getUserId());
            visitor.setUserType(info.getUserType());
            visitor.setClassName(info.getClassName());
            visitor.setClassId(info.getClassIds());
            bundle.putSerializable("visitor",visitor);
            openActivity(OtherSpaceActivity.class,bundle);
        }  else if (actionType==4){
            ArrayList<String> pictures=new ArrayList<>();

            // Each full picture URL is the user's web file path followed by the attachment path.
            // clickedIndex chooses the picture the gallery opens on.
            for (int i=0;i<info.getAttachmentList().size();i++){
                pictures.add(user.getWebFilePath()+info.getAttachmentList().get(i).getPath());
            }
            Album
                    .gallery(getActivity())
                    .checkedList(pictures)
                    .currentPosition(clickedIndex)
                    .start();

        }
        else if (actionType==5){

            Bundle bundle=new Bundle();
            bundle.putSerializable("data",info);
            openActivity(DynamicDetailActivity.class,bundle);

        }
        else if (actionType==6){

            // Opens the author's album, using the same visitor fields as the space screen but
            // without the post.
            Bundle bundle=new Bundle();

            VisitorBean visitor=new VisitorBean();
            visitor.setUserId(info.getUserId());
            visitor.setUserType(info.getUserType());
            visitor.setClassId(info.getClassIds());
            visitor.setClassName(info.getClassName());
            bundle.putSerializable("visitor",visitor);
            openActivity(AlbumActivity.class,bundle);

        }
    }

    /**
     *
     * 过滤显示收藏数据
     */

    private List<DiaryInfo> filterLiked(List<DiaryInfo> data) {
        // Keeps only rows whose isLike is 1, so a page of 20 may show fewer rows. For example, 20
        // rows with 15 flagged show 15. An empty page gives an empty list.
        List<DiaryInfo> likeData=new ArrayList<>();
        for (int i=0;i<data.size();i++){
            if (data.get(i).getIsLike()==1){
                likeData.add(data.get(i));
            }
        }
        return likeData;
    }
    @Override
    public void showError(String msg) {
        // Rolls back only for a failed pull-up past page 1. For example, if page 2 fails,
        // pageIndex returns to 1, so the next pull requests 2 again.
        if (loadingMore && pageIndex > 1) {
            pageIndex--;
        }
        loadingMore = false;
    }

    @Override
    public void onItemAction(Object result, int actionType) {
        if (actionType==1){
            BaseBean<List<DiaryInfo>> baseBean= (BaseBean<List<DiaryInfo>>) result;
            loadingMore = false;
            // On page 1 the fragment's list is replaced by the filtered rows and handed to the
            // adapter, so later positions index the new list.
            if (pageIndex==1){
                diaries=filterLiked(baseBean.getTarget());
                adapter.setData(diaries);
            }else{
                adapter.addData(filterLiked(baseBean.getTarget()));
            }
        } else{
            BaseBean baseBean= (BaseBean) result;
            // Only code 0 updates the row. Any other code leaves the view and the data as they
            // were.
            if (baseBean.getCode()==0){
                if (clickType==1){
                    // Thumb-up toggle. If the saved state is not 1 (0 or 2), the count goes up and
                    // the icon is highlighted: for example, 5 becomes 6 and isThumbUp becomes 1.
                    // Otherwise 6 becomes 5 and isThumbUp becomes 2.
                    int currentNum=diaries.get(clickPosition).getThumbNum();
                    if(thumbState!=1){
                        thumbState=1;
                        Drawable drawable=getResources().getDrawable(R.drawable.fabulous_icon_hover);
                        // setCompoundDrawables draws the drawable inside its own bounds, so the
                        // bounds are set to the drawable's size first; without them the icon is
                        // not drawn.
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        clickedView.setCompoundDrawables(drawable,null,null,null);
                        clickedView.setText((currentNum+1)+"");
                        clickedView.setTextColor(getResources().getColor(R.color.colorPrimary));
                        diaries.get(clickPosition).setThumbNum(currentNum+1);
                        diaries.get(clickPosition).setIsThumbUp(thumbState);
                    }else{
                        thumbState=2;
                        Drawable drawable=getResources().getDrawable(R.drawable.fabulous_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        clickedView.setCompoundDrawables(drawable,null,null,null);
                        clickedView.setText((currentNum-1)+"");
                        clickedView.setTextColor(getResources().getColor(R.color.textColor));
                        diaries.get(clickPosition).setThumbNum(currentNum-1);
                        diaries.get(clickPosition).setIsThumbUp(thumbState);
                    }
                }  else{
                    // Collect toggle, the same as thumb-up but on likeNum and isLike. A row that
                    // is un-collected stays listed until the list is loaded again, because
                    // filterLiked runs only on load.
                    int currentNum=diaries.get(clickPosition).getLikeNum();
                    if (likeState!=1){
                        likeState=1;
                        Drawable  drawable= this.getResources().getDrawable(R.drawable.collection_icon_hover);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        clickedView.setCompoundDrawables(drawable,null,null,null);
                        clickedView.setText((currentNum+1)+"");
                        clickedView.setTextColor(getResources().getColor(R.color.colorPrimary));
                        diaries.get(clickPosition).setLikeNum(currentNum+1);
                        diaries.get(clickPosition).setIsLike(likeState);
                    }else{
                        likeState=2;
                        Drawable drawable= this.getResources().getDrawable(R.drawable.collection_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        clickedView.setCompoundDrawables(drawable,null,null,null);
                        clickedView.setText((currentNum-1)+"");
                        clickedView.setTextColor(getResources().getColor(R.color.textColor));
                        diaries.get(clickPosition).setLikeNum(currentNum-1);
                        diaries.get(clickPosition).setIsLike(likeState);
                    }

                }
            }
        }
    }



}
