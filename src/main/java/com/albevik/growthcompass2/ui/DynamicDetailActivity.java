/*
 * Displays a single feed item, a DiaryInfo passed in the Intent's "data" extra, with its title,
 * author, time, counters and a three-column grid of attachment photos. Like, collect and view
 * actions are recorded through the presenter, and the counters are updated when the response
 * arrives. parseIntent must set diaryInfo before initViews reads it, and setListeners uses
 * photoAdapter, which only exists after initData has run. Every action request uses request id 1,
 * so onRequestSuccess cannot tell responses apart by id. Instead it reads lastAction, which is set
 * just before each request is sent; its starting value of 3 covers the view record made on entry.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.DynamicPhotoAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.VisitorBean;
import com.albevik.growthcompass2.bean.request.WriteDynamicRequest;
import com.albevik.growthcompass2.bean.response.DiaryInfo;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ElectiveItemContract;
import com.albevik.growthcompass2.presenter.DynamicDetailPresenter;
import com.albevik.growthcompass2.utils.TermManager;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class DynamicDetailActivity extends BaseActivity<ElectiveItemContract.ItemChangeView, DynamicDetailPresenter> implements ElectiveItemContract.ItemChangeView {


    private CircleImageView userIcon;
    private TextView nameView;
    private TextView timeView;
    private TextView contentView;
    private TextView zanView;
    private TextView collectionView;
    private TextView browseView;
    private TextView titleView;
    private RecyclerView recyclerView;
    DiaryInfo diaryInfo;
    UserBean userBean;
    TermBean termBean;

    DynamicPhotoAdapter photoAdapter;
    ArrayList<String> imageUrls;
    private LinearLayout showLayout;
    private int pendingAction = 1;
    /**
     * 1 means collected. After an un-collect it becomes 2, and any value other than 1 is treated
     * as not collected.
     */
    private int isLike = 0;
    /**
     * Same encoding as isLike, but for the thumbs-up state.
     */
    private int isThumbUp = 0;
    // 最近一次操作：1-点赞,2-收藏,3-浏览
    private int lastAction = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // The launching Intent must carry extras with a DiaryInfo under "data"; neither the extras
        // nor diaryInfo is null-checked here or later.
        diaryInfo = (DiaryInfo) intent.getExtras().getSerializable("data");

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar();
        setTitleByType(diaryInfo.getDynamicType());
        // Takes the most recently stored local UserBean row. recordAction and initData dereference
        // it, so a stored user is required.
        userBean = DataSupport.findLast(UserBean.class);
        termBean = TermManager.getInstance().getCurrentTerm();
        userIcon = (CircleImageView) findView(R.id.iv_userIcon);
        nameView = (TextView) findView(R.id.tv_name);
        timeView = (TextView) findView(R.id.tv_time);
        titleView = (TextView) findView(R.id.tv_title);
        contentView = (TextView) findView(R.id.tv_content);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Attachments are shown as a grid with 3 columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        showLayout = (LinearLayout) findView(R.id.ll_show);
        zanView = (TextView) findView(R.id.tv_zan);
        collectionView = (TextView) findView(R.id.tv_collcetioc);
        browseView = (TextView) findView(R.id.tv_browse);

        // The empty-string concatenation turns the count into text; TextView.setText(int) would
        // instead treat the number as a string resource id.
        zanView.setText(diaryInfo.getThumbNum()+"");
        collectionView.setText(diaryInfo.getLikeNum()+"");
        browseView.setText(diaryInfo.getViewNum()+"");
        timeView.setText("" + TimeUtils.getFriendlyTimeSpanByNow(diaryInfo.getCreateTime(),TimeUtils.ISO_FORMAT));
        isLike = diaryInfo.getIsLike();
        isThumbUp = diaryInfo.getIsThumbUp();
        // Only the value 1 switches to the highlighted icon. setBounds is needed because
        // setCompoundDrawables draws nothing for a drawable that has no bounds.
        if (isThumbUp == 1) {
            Drawable zanIcon = getResources().getDrawable(R.drawable.fabulous_icon_hover);
            zanIcon.setBounds(0, 0, zanIcon.getMinimumWidth(), zanIcon.getMinimumHeight());
            zanView.setCompoundDrawables(zanIcon, null, null, null);
            zanView.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        if (isLike == 1) {
            Drawable likeIcon = getResources().getDrawable(R.drawable.collection_icon_hover);
            likeIcon.setBounds(0, 0, likeIcon.getMinimumWidth(), likeIcon.getMinimumHeight());
            collectionView.setCompoundDrawables(likeIcon, null, null, null);
            collectionView.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        // Types 1 and 2 fill the views the same way. An unknown type leaves the layout's default
        // texts.
        switch (diaryInfo.getDynamicType()){
            case 1://日志数据封装
                titleView.setText(diaryInfo.getTitle());
                nameView.setText(diaryInfo.getUserName());
                contentView.setText(diaryInfo.getContent());
                showLayout.setVisibility(View.VISIBLE);
                break;
            case 2://通知数据封装
                titleView.setText(diaryInfo.getTitle());
                nameView.setText(diaryInfo.getUserName());
                contentView.setText(diaryInfo.getContent());
                showLayout.setVisibility(View.VISIBLE);
                break;
            case 3://获奖通知数据封装
                nameView.setText("获奖通知");
                contentView.setText(diaryInfo.getContent());
                showLayout.setVisibility(View.VISIBLE);
                if (diaryInfo.getMemberType() == 1) {//个人-1，班级-2
                    // With memberType 1 the sentence names both the class and the user; with any
                    // other value it names only the class.
                    titleView.setText("恭喜"+diaryInfo.getClassName()+diaryInfo.getUserName()+"获得了"+diaryInfo.getTitle()+"称号");
                }else{
                    titleView.setText("恭喜"+diaryInfo.getClassName()+"获得了"+diaryInfo.getTitle()+"称号");
                }

                break;
            case 4://校本活动数据封装
                titleView.setText(diaryInfo.getTitle());
                nameView.setText("校本活动");
                showLayout.setVisibility(View.VISIBLE);
                contentView.setText(diaryInfo.getContent());
                if (diaryInfo.getMemberType() == 1) {//个人-1，班级-2
                    contentView.setText("恭喜"+diaryInfo.getClassName()+diaryInfo.getUserName()+"同学在"+diaryInfo.getActivityName()+"的个人评价审核成功");
                }else{
                    contentView.setText("恭喜"+diaryInfo.getClassName()+"在"+diaryInfo.getActivityName()+"的班级评价审核成功");
                }


                break;
            case 5://相册更新数据封装
                // The class name is wrapped in a font tag so that Html.fromHtml renders it in the
                // given color inside the bracket.
                String title = "更新了相册<font color='#10b1e7'>【"+diaryInfo.getClassName()+"】</font>";
                titleView.setText(Html.fromHtml(title));
                nameView.setText(diaryInfo.getUserName());
                // Album updates hide the ll_show block, which every other type makes visible.
                showLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Any type outside 1 to 5 leaves the title as it was.
     */
    private void setTitleByType(int dynamicType) {
        switch (dynamicType){
            case 1:
                setTitle("日志详情");
                break;
            case 2:
                setTitle("通知公告详情");
                break;
            case 4:
                setTitle("校本活动详情");
                break;
            case 3:
                setTitle("获奖通知详情");
                break;
            case 5:
                setTitle("班级相册详情");
                break;
        }
    }

    @Override
    protected void setListeners() {
        setOnClick(zanView);
        setOnClick(collectionView);
        // The title is clickable for every type, but onViewClick only acts on it for album items
        // (type 5).
        setOnClick(titleView);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // photoAdapter is created in initData, so this line throws if setListeners runs first.
        photoAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions in imageUrls line up with the adapter's items because both come from
                // the same attachment list in the same order.
                Album.gallery(DynamicDetailActivity.this)
                        .checkedList(imageUrls)
                        .currentPosition(position)
                        .start();
            }
        });

    }

    /**
     * @param actionType 1-点赞,2-加入收藏,3-浏览记录
     */
    private void recordAction(int actionType,String objectId,int objectType) {
        // Every field except the action and object comes from the stored user and the current
        // term, so both must be non-null.
        WriteDynamicRequest request = new WriteDynamicRequest();
        request.setActionType(actionType);
        request.setUserId(userBean.getUserId());
        request.setObjectId(objectId);
        request.setObjecType(objectType);
        request.setSchoolId(userBean.getOrganizationId());
        request.setTermId(termBean.getTermId());
        request.setClassId(userBean.getClassId());
        request.setUsername(userBean.getTrueName());
        // The fixed id 1 means the response handler depends entirely on lastAction to know which
        // action this was.
        presenter.dynamicactionrecord(request,1);
    }


    @Override
    protected void initData() {
        // For album items no view is recorded, so lastAction stays 3 but no response arrives and
        // the browse count is never bumped.
        if (diaryInfo.getDynamicType() != 5) {//班级相册不记录浏览
            recordAction(3,diaryInfo.getId(),diaryInfo.getDynamicType());
        }
        photoAdapter = new DynamicPhotoAdapter(diaryInfo.getAttachmentList());
        imageUrls = new ArrayList<>();
        for (int i = 0; i < diaryInfo.getAttachmentList().size(); i++) {
            // Each URL is the user's web file path plus the attachment path, joined with no
            // separator: base B and path "img/1.jpg" give B + "img/1.jpg".
            imageUrls.add(userBean.getWebFilePath()+diaryInfo.getAttachmentList().get(i).getPath());
        }
        recyclerView.setAdapter(photoAdapter);
    }


    @Override
    protected void onViewClick(View view) {
        switch (view.getId()){
            case R.id.tv_title:
                if (diaryInfo.getDynamicType() == 5) {//班级相册
                    Bundle bundle = new Bundle();
                    VisitorBean visitorBean = new VisitorBean();
                    visitorBean.setUserId(diaryInfo.getUserId());
                    visitorBean.setUserType(diaryInfo.getUserType());
                    visitorBean.setClassId(diaryInfo.getClassIds());
                    visitorBean.setClassName(diaryInfo.getClassName());
                    bundle.putSerializable("visitor", visitorBean);
                    openActivity(AlbumActivity.class, bundle);
                }
                break;
            case R.id.tv_zan:
                // lastAction is set before sending. A response is read against whatever value
                // lastAction holds when it arrives, so a later tap changes how an earlier pending
                // response is handled.
                lastAction = 1;
                recordAction(1,diaryInfo.getId(),diaryInfo.getDynamicType());
                break;
            case R.id.tv_collcetioc:
                lastAction = 2;
                recordAction(2,diaryInfo.getId(),diaryInfo.getDynamicType());
                break;
        }
    }

    @Override
    public void showLoading() {
        // Checking isShowing keeps a second request from opening the dialog again while it is
        // already visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(anchorView);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onRequestSuccess(Object o, int id) {
        Drawable drawable;
        if (id == 1) {
            BaseBean baseBean = (BaseBean) o;
            // A code other than 0 leaves the icon, the text and the stored counts unchanged.
            if (lastAction == 1 && baseBean.getCode() == 0) {//点赞按钮点击
                // Toggle example: with thumbNum 5 and isThumbUp 0, the first success sets the
                // state to 1 and shows 6. The next success sets it to 2 and shows 5 again.
                int thumbNum = diaryInfo.getThumbNum();
                if (isThumbUp != 1) {
                    isThumbUp = 1;
                    drawable= getResources().getDrawable(R.drawable.fabulous_icon_hover);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    zanView.setCompoundDrawables(drawable, null, null, null);
                    zanView.setText(""+(thumbNum+1));
                    zanView.setTextColor(getResources().getColor(R.color.colorPrimary));
                    // The new count and state are written back to diaryInfo, so the next toggle
                    // counts from the updated value.
                    diaryInfo.setThumbNum(thumbNum+1);
                    diaryInfo.setIsThumbUp(isThumbUp);
                }else{
                    isThumbUp = 2;
                    drawable= getResources().getDrawable(R.drawable.fabulous_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    zanView.setCompoundDrawables(drawable, null, null, null);
                    zanView.setText(""+(thumbNum-1));
                    zanView.setTextColor(getResources().getColor(R.color.textColor));
                    diaryInfo.setThumbNum(thumbNum-1);
                    diaryInfo.setIsThumbUp(isThumbUp);
                }
            } else if (lastAction == 2 && baseBean.getCode() == 0) {//点击收藏按钮
                int likNum = diaryInfo.getLikeNum();
                if (isLike != 1) {
                    isLike = 1;
                    drawable = getResources().getDrawable(R.drawable.collection_icon_hover);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    collectionView.setCompoundDrawables(drawable, null, null, null);
                    collectionView.setText(""+(likNum+1));
                    collectionView.setTextColor(getResources().getColor(R.color.colorPrimary));
                    diaryInfo.setLikeNum(likNum+1);
                    diaryInfo.setIsLike(isLike);
                }else{
                    // Setting 2 rather than 0 still counts as not collected, so the next success
                    // increments again.
                    isLike = 2;
                    drawable = getResources().getDrawable(R.drawable.collection_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    collectionView.setCompoundDrawables(drawable, null, null, null);
                    collectionView.setText(""+(likNum-1));
                    collectionView.setTextColor(getResources().getColor(R.color.textColor));
                    diaryInfo.setLikeNum(likNum-1);
                    diaryInfo.setIsLike(isLike);
                }
            } else if (lastAction == 3) {//进入页面刷新浏览数
                if (baseBean.getCode() == 0) {
                    int viewNum = diaryInfo.getViewNum();
                    browseView.setText(""+(viewNum+1));
                }

            }
        }
    }

}
