/*
 * Shows a class's photo album for one term as a three-column grid, grouped under a full-width
 * header item for each creator and day, and lets permitted users upload and delete photos. Album
 * pages of 20 are requested through the presenter with tag 1, uploads with tag 2 and deletes with
 * tag 3. All three results come back in onTreeSelect, which branches on that tag. handleAlbums
 * turns each response into header-plus-photo rows and keeps uploadedKeys across pages so each
 * group gets only one header. Manage mode, entered from the options menu, turns taps into
 * selection toggles and the upload button into a delete button.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.SizeUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.AlbumAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.AlbumAddedRequest;
import com.albevik.growthcompass2.bean.request.AlbumDeleteRequest;
import com.albevik.growthcompass2.bean.request.AlbumRequest;
import com.albevik.growthcompass2.bean.response.AlbumBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.TreeContract;
import com.albevik.growthcompass2.presenter.AlbumPresenter;
import com.albevik.growthcompass2.ui.AlbumUploadActivity;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.RecyclerViewDivier;
import com.yanzhenjie.album.Album;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AlbumPhotoFragment extends BaseFragment<TreeContract, AlbumPresenter> implements TreeContract {

    FrameLayout termLayout;
    TextView termText;
    Button uploadButton;

    SwipeRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    /**
     * When true, item taps toggle selection and the upload button deletes; it is set only from the
     * manage menu item and cleared by exitManageMode.
     */
    public boolean manageMode;
    /**
     * One-based page to request next; pull-down refresh and a term change reset it to 1, which
     * also makes onTreeSelect clear the list.
     */
    int pageIndex = 1;
    // 上拉加载请求是否进行中
    boolean loadingMore;
    /**
     * Size of uploadedKeys before the latest handleAlbums call, compared afterwards to tell
     * whether an upload started a new group.
     */
    int countBefore;
    boolean allSelected = false;
    // 学期列表
    List<TermBean> terms;
    List<AlbumBean> responseAlbums;
    /**
     * Backing list handed to the adapter; a first-page result refills it in place.
     */
    List<AlbumBean> albums;
    /**
     * Photos checked when deletion was requested, filled by getSelectedPhotoIds and removed from
     * the list once the delete succeeds.
     */
    List<AlbumBean> selectedAlbums;
    List<AlbumBean> albumsToShow;
    // 已添加分组标题的键(创建人,日期)
    List<String> uploadedKeys = new ArrayList<>();
    OptionsPickerView termPicker;
    UserBean currentUser;
    TermBean currentTerm;
    SimpleDateFormat dateFormat;
    SimpleDateFormat dateTimeFormat;

    AlbumAdapter albumAdapter;
    MenuItem managerItem;
    MenuItem selectAllItem;
    AlertDialog deleteDialog;
    boolean isVisitor;// 是否游客身份

    String classId;
    String className;
    String termId;

    public static AlbumPhotoFragment newInstance(String classId, String className, boolean isVisitor) {
        AlbumPhotoFragment fragment = new AlbumPhotoFragment();
        Bundle args = new Bundle();
        args.putString("classId", classId);
        args.putString("className", className);
        args.putBoolean("isVisitor", isVisitor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            classId = bundle.getString("classId");
            // A classId containing a comma loses its last character, so "12," becomes "12".
            if (classId.contains(",")) {
                classId = classId.substring(0, classId.length() - 1);
            }
            className = bundle.getString("className");
            isVisitor = bundle.getBoolean("isVisitor");
        }
        // Without this, onCreateOptionsMenu is not called and the manage menu never appears.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    protected void initView() {
        termLayout = (FrameLayout) findViewById(R.id.fl_term);
        termText = (TextView) findViewById(R.id.tv_term);
        uploadButton = (Button) findViewById(R.id.btn_upload);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        setSwipeColors(refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        int horizontalPadding = SizeUtils.dp2px(12);
        recyclerView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        // Three-column grid; header items widen to all three columns through the span lookup set
        // in initData.
        new RecyclerViewHelper.Builder(recyclerView).setItemDecoration(new RecyclerViewDivier(5)).useGridLayout(3,1).build();
    }

    @Override
    protected void initListener() {
        setClickListener(uploadButton);
        setClickListener(termLayout);
        // albumAdapter is created in initData, so it must already exist when this runs.
        albumAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (manageMode) {
                    AlbumBean albumBean = albumAdapter.getItem(position);
                    albumBean.setChecked(!albumBean.isChecked());
                    albumAdapter.updateItem(position,albumBean);
                } else {
                    previewPhoto(position);
                }
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // The page is advanced before the request and is stepped back in onError if the
                // request fails.
                pageIndex++;
                loadingMore = true;
                requestAlbums();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                requestAlbums();
            }
        });
    }

    private void previewPhoto(int position) {
        ArrayList<String> images = new ArrayList<>();
        List<AlbumBean> dataList = albumAdapter.getData();
        int typeCount = 0;
        for (int i = 0; i < dataList.size(); i++) {
            AlbumBean albumBean = dataList.get(i);
            if(albumBean.getType()!=1){
                images.add(currentUser.getWebFilePath() + albumBean.getPicture());
            }else{
                // 统计点击位置之前的分组标题数量
                if(i < position){
                    typeCount++;
                }
            }
        }
        // Header rows are left out of images, so the position is shifted by the headers above it:
        // for [header, photo, photo, header, photo] and position 4, typeCount is 2 and the gallery
        // opens at index 2, the third photo.
        Album.gallery(this).checkedList(images).currentPosition(position-typeCount).start();
    }

    @Override
    protected void initData() {
        // Server times arrive as yyyy-MM-ddTHH:mm:ss; the date-only format is used to build
        // per-day group keys in handleAlbums.
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Last stored user record; its web file path prefixes every picture URL shown in the
        // gallery.
        currentUser = DataSupport.findLast(UserBean.class);
        terms = TermManager.getInstance().getTermList();
        currentTerm = TermManager.getInstance().getCurrentTerm();
        termText.setText(currentTerm.getPickerViewText());
        termId = currentTerm.getTermId();

        albums = new ArrayList<>();
        albumAdapter = new AlbumAdapter(albums);
        albumAdapter.setSpanSizeLookup(new BaseRecyclerViewAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                //  返回的数字代表position所占的列数
                int type = albumAdapter.getItem(position).getType();
                // A header (type 1) fills all three columns; a photo takes one.
                return type == 1 ? 3 : 1;
            }
        });
        recyclerView.setAdapter(albumAdapter);

        // Upload is offered to non-visitors who are type 1 users teaching a course or marked
        // headMaster, and to type 3 users; every other case hides the button.
        if (!isVisitor) {
            if (currentUser.getUserType() == 1 &&
                    (currentUser.isCoureTeacher() ||
                            (!TextUtils.isEmpty(currentUser.getIsHeadMaster()) && currentUser.getIsHeadMaster().equals("headMaster")))) {
                uploadButton.setVisibility(View.VISIBLE);
            } else {
                if (currentUser.getUserType() == 3) {
                    uploadButton.setVisibility(View.VISIBLE);
                } else {
                    uploadButton.setVisibility(View.GONE);
                }
            }
        } else {
            uploadButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        requestAlbums();
    }

    @Override
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_term:// 学期
                showTermPicker();
                break;
            case R.id.btn_upload:// 上传
                // In manage mode the same button deletes the checked photos after confirmation.
                if (manageMode) {
                    // 获取选择的照片id
                    List<String> deleteIds = getSelectedPhotoIds();
                    if (deleteIds == null || deleteIds.size() == 0) {
                        ToastUtils.showShort("没有选择删除的照片!");
                    } else {
                        confirmDelete(deleteIds);
                    }
                } else {
                    // Request code 365 is matched in onActivityResult to pick up the chosen
                    // pictures.
                    openActivityForResult(AlbumUploadActivity.class, 365);
                }
                break;
        }
    }

    private void showTermPicker() {
        // The picker is built once and keeps the terms list it was given; choosing a term resets
        // to page 1 and reloads.
        if (termPicker == null) {
            termPicker = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    currentTerm = terms.get(options1);
                    termText.setText(currentTerm.getPickerViewText());
                    termId = currentTerm.getTermId();
                    pageIndex = 1;
                    requestAlbums();
                }
            }).setTitleText("选择学期")
                    .setCancelText("取消")
                    .setSubmitText("确定").setSubmitColor(0xFF0000FF).setCancelColor(0xFF000000)
                    .setContentTextSize(20).isDialog(true).build();
            termPicker.setPicker(terms);
            termPicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    onTermPickerDismiss();
                }
            });
        }
        // With no terms the picker is built but not shown.
        if (terms == null || terms.size() == 0) {
            return;
        }
        termPicker.show();
        loadTerms();
    }

    private void requestAlbums() {
        AlbumRequest request = new AlbumRequest();
        request.setClassid(classId);
        request.setTermId(termId);

        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);

        request.setPagerInfo(pagerInfo);

        // The tag 1 routes the reply to the paging branch of onTreeSelect.
        presenter.loadAlbum(request, 1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The manage and select-all items exist only for non-visitor type 1 users marked
        // headMaster; for everyone else managerItem and selectAllItem stay null and manage mode
        // cannot be entered.
        String userType = currentUser.getIsHeadMaster() == null ? "" : currentUser.getIsHeadMaster();
        if (userType.equals("headMaster") && currentUser.getUserType() == 1 && !isVisitor) {
            inflater.inflate(R.menu.menu_album_manager, menu);
            managerItem = menu.findItem(R.id.menu_manager);
            selectAllItem = menu.findItem(R.id.menu_select_all);
            selectAllItem.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back leaves manage mode and returns false instead of passing the key to the base class.
        if (manageMode) {//返回键关闭管理模式
            exitManageMode();
        } else {
            flag = super.handleBackKey(keyCode, event);
        }

        return flag;
    }

    /**
     * Clears every check and restores the normal menu and button text; it needs the manage menu
     * items to exist.
     */
    public void exitManageMode() {
        manageMode = false;
        managerItem.setVisible(true);
        selectAllItem.setVisible(false);
        selectAll(false);
        uploadButton.setText("上传照片");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (managerItem == item) {
            manageMode = true;
            managerItem.setVisible(false);
            selectAllItem.setVisible(true);
            uploadButton.setText("删除照片");
        } else if (selectAllItem == item) {
            // Each tap flips between selecting and clearing all photos.
            allSelected = !allSelected;
            selectAll(allSelected);
        }
        return super.onOptionsItemSelected(item);
    }

    private void selectAll(boolean checked) {
        List<AlbumBean> dataList = albumAdapter.getData();
        for (AlbumBean albumBean:dataList){
            // Headers are skipped because they cannot be selected.
            if(albumBean.getType()!=1){
                albumBean.setChecked(checked);
            }
        }
        albumAdapter.setData(dataList);
    }

    @Override
    public void showLoading() {
        // During a swipe refresh the layout's own spinner is already showing, so no popup is
        // added.
        if (!refreshLayout.isRefreshing()) {
            showPopup();
        }
    }

    @Override
    public void hideLoading() {
        dismissPopup();
        // Both refresh states are cleared, whichever one started the request.
        refreshLayout.setPullUpRefreshing(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(String msg) {
        // Only a failed load-more steps the page back; a failed refresh or first load stays on
        // page 1.
        if (loadingMore) {
            loadingMore = false;
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    }

    @Override
    public void onTreeSelect(int type, Object t) {
        if (type == 1) {
            loadingMore = false;
            // A first-page result replaces everything, so the group keys are cleared as well and
            // headers are rebuilt.
            if (pageIndex == 1) {
                albums.clear();
                uploadedKeys.clear();
            }
            handleAlbums((BaseBean<List<AlbumBean>>) t, type);
        } else if (type == 2) {
            handleAlbums((BaseBean<List<AlbumBean>>) t, type);
        } else {// 删除成功
            // Delete success (tag 3): the photos recorded by getSelectedPhotoIds are removed from
            // the adapter's data.
            albums = albumAdapter.getData();
            albums.removeAll(selectedAlbums);
            albumAdapter.setData(albums);
            exitManageMode();
        }
    }

    private void handleAlbums(BaseBean<List<AlbumBean>> t, int type) {
        countBefore = uploadedKeys.size();
        responseAlbums = t.getTarget();
        albumsToShow = new ArrayList<>();
        // The response is sorted with AlbumBean's own ordering before grouping.
        Collections.sort(responseAlbums);
        for (AlbumBean albumBean:responseAlbums){
            String createUserId = albumBean.getCreateUserId();
            String createTime = albumBean.getCreateTime();
            // The key is the creator id plus the day part of createTime. Two photos by one creator
            // at different hours of the same day share a key and one header, while that creator's
            // photo on the next day gets a new header.
            String key = createUserId + "," + TimeUtils.convertFormat(createTime, dateTimeFormat, dateFormat);
            // Keys persist across pages, so a group that continues onto the next page gets no
            // second header.
            if (!uploadedKeys.contains(key)) {
                uploadedKeys.add(key);
                // The header is a copy of the group's first photo with type 1, so it carries that
                // photo's creator and time.
                AlbumBean typeBean = new AlbumBean(albumBean.getId(),albumBean.getClassId(),albumBean.getClassName(),
                                                   albumBean.getPicture(),albumBean.getSchoolId(),albumBean.getTermId(),
                                                    albumBean.getCreateTime(),albumBean.getUpdateTime(),albumBean.getCreateUserId(),
                                                    albumBean.getCreateUserName());
                typeBean.setType(1);
                albumsToShow.add(typeBean);
            }
            albumsToShow.add(albumBean);
        }
        if (type == 1) {
            if(pageIndex == 1){
                albums.addAll(albumsToShow);
                albumAdapter.setData(albums);
            }else{
                // Later pages are appended after the rows already shown.
                albumAdapter.addData(albumAdapter.getData().size(),albumsToShow);
            }
        } else {
            // Uploaded photos go to the top. If no new key was added they are inserted at position
            // 1, below the first item; if a new key was added, the block with its header goes in
            // at position 0.
            albumAdapter.addData(countBefore == uploadedKeys.size() ? 1 : 0, albumsToShow);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 365) {
                // Local paths of the chosen pictures, read from the picture extra.
                List<String> uploadPath = data.getStringArrayListExtra("picture");
                uploadPhotos(uploadPath);
            }
        }
    }

    private void uploadPhotos(List<String> uploadPath) {
        AlbumAddedRequest request = new AlbumAddedRequest();
        request.setTermId(termId);
        request.setClassId(classId);
        request.setClassName(className);
        request.setCreateUserId(currentUser.getUserId());
        request.setCreateUserName(currentUser.getTrueName());
        request.setSchoolId(currentUser.getOrganizationId());
        request.setPhoto(currentUser.getPhotoURL());
        request.setPictureList(uploadPath);

        // Tag 2 routes the reply to the upload branch of onTreeSelect.
        presenter.uploadPicture2( 2,request);
    }

    /**
     * Returns the ids of checked photos, never null, and replaces selectedAlbums with the same
     * photos for the delete-success branch.
     */
    private List<String> getSelectedPhotoIds() {
        List<String> idList = new ArrayList<>();
        selectedAlbums = new ArrayList<>();
        List<AlbumBean> albums = albumAdapter.getData();
        for (AlbumBean albumBean:albums){
            if(albumBean.getType()!=1) {
                if (albumBean.isChecked()) {
                    idList.add(albumBean.getId());
                    selectedAlbums.add(albumBean);
                }
            }
        }
        return idList;
    }

    private void confirmDelete(final List<String> ids) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("是否删除选择照片?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AlbumDeleteRequest request = new AlbumDeleteRequest();
                // All selected ids go in one request; tag 3 sends the reply to the delete branch
                // of onTreeSelect.
                request.setId(ids);
                request.setUserId(currentUser.getUserId());
                request.setUserName(currentUser.getTrueName());
                request.setClassId(classId);
                request.setTermId(termId);

                presenter.deletePhoto(request, 3);
            }
        });

        builder.setNegativeButton("取消", null);
        deleteDialog = builder.create();
        deleteDialog.show();
    }

}
