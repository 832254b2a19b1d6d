/*
 * Collects a written evaluation, a star rating and up to five media attachments, and submits them
 * through the presenter as a NonClubEvaluateRequest. parseIntent picks one of three modes from the
 * "index" extra. The mode decides the title, whether the rating row or a commit button is shown,
 * what the save menu item does, and how the request's member list, organisation and status fields
 * are filled. Both submit paths go through checkAndCommit, which builds the request in
 * commitEvaluate and sends it with action tag 531. onItemAction matches that tag and closes the
 * screen when the response code is 0.
 */
package com.albevik.growthcompass2.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.request.NonClubEvaluateRequest;
import com.albevik.growthcompass2.bean.response.ClubScoreBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ItemPageContract;
import com.albevik.growthcompass2.presenter.EvaluatePresenter;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.UpLoadMediaRecyclerView;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class PracticeEvaluateActivity extends BaseActivity<ItemPageContract.ItemPageView, EvaluatePresenter>
        implements ItemPageContract.ItemPageView {
    /**
     * Mode values matched against the "index" extra. TYPE_INDEX evaluates one organisation taken
     * from the intent; the other two modes reuse a member list passed in as "data".
     */
    public static int TYPE_INDEX = 0;
    public static int TYPE_MEMBERS = 1;
    public static int TYPE_AUDIT = 2;

    /**
     * Loaded in parseIntent; commitEvaluate takes the creator id, name, school id and multi-school
     * type from it.
     */
    UserBean user;
    TermBean term;
    /**
     * Rebuilt on every commit. memberRequest is set only in TYPE_AUDIT and TYPE_MEMBERS modes, and
     * only its member list is used.
     */
    NonClubEvaluateRequest request;
    NonClubEvaluateRequest memberRequest;


    private EditText contentEdit;
    private RelativeLayout startLayout;
    private RatingBar ratingBar;
    private Button commitButton;
    /**
     * Read only in TYPE_AUDIT mode. The "IsAudit" extra defaults to 1, and only the value 2 gives
     * verify status 2.
     */
    private int isAudit;

    private MenuItem menuAdded, menuSave;
    private ClubScoreBean scoreBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_evaluate;
    }
    /**
     * Stays TYPE_INDEX when the extra is missing.
     */
    private int index = 0;
    private String memberId;
    private String activityId;
    String classId, className;
    /**
     * TYPE_AUDIT keeps this default because parseIntent sets no title there. In TYPE_INDEX the
     * title also becomes the organisation and member name in the request.
     */
    private String title = "个人评价";

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();

        // LitePal's findLast returns the most recently stored UserBean row.
        user = DataSupport.findLast(UserBean.class);
        index = bundle.getInt("index", 0);
        activityId = bundle.getString("activityId", "");
        classId = bundle.getString("classId");
        className = bundle.getString("className");

        if (index == TYPE_INDEX) {
            memberId = bundle.getString("id", "");
            title = bundle.getString("title", "");
        } else if (index == TYPE_AUDIT) {
            memberRequest = (NonClubEvaluateRequest) bundle.getSerializable("data");
            isAudit = bundle.getInt("IsAudit", 1);
        } else if (index == TYPE_MEMBERS) {
            memberRequest = (NonClubEvaluateRequest) bundle.getSerializable("data");
            title = "个人评价";
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(title);
        // Read once here; commitEvaluate takes the term id from this object.
        term = TermManager.getInstance().getCurrentTerm();
        uploadView = (UpLoadMediaRecyclerView) findView(R.id.uploadview);
        uploadView.bindActivity(this);
        // Matches selectCount(5) in the album picker opened from onViewClick.
        uploadView.setMaxPhotos(5);
        contentEdit = (EditText) findView(R.id.et_info);
        startLayout = (RelativeLayout) findView(R.id.rl_showStart);
        ratingBar = (RatingBar) findView(R.id.rb);
        commitButton = (Button) findView(R.id.btn_commit);
        // In audit mode the rating row is hidden, so the rating is not required, and the commit
        // button is the submit path. The other modes submit through the toolbar menu instead.
        if (index == TYPE_AUDIT) {
            commitButton.setVisibility(View.VISIBLE);
            startLayout.setVisibility(View.GONE);
        } else {
            commitButton.setVisibility(View.GONE);
            startLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_write, menu);
        menuAdded = menu.findItem(R.id.menu_added);
        menuSave = menu.findItem(R.id.menu_save);

        // In audit mode the save item opens the evaluation record list; in the other modes it
        // submits.
        if (index == TYPE_AUDIT) {
            menuSave.setTitle("评价记录");
        } else {
            menuSave.setTitle(R.string.commit);
        }
        menuAdded.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_save:
                KeyboardUtils.hideSoftInput(this);
                // The branch is chosen from the item's current title text, so submitting runs only
                // when that title equals "提交".
                if (menuSave.getTitle().equals("提交")) {
                    if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
                        // Non-audit modes need both text and a non-zero rating before anything is
                        // sent.
                        if (index != TYPE_AUDIT) {

                            if (ratingBar.getRating() != 0) {
                                checkAndCommit();
                            } else {
                                ToastUtils.showLong("请选择评分!");
                            }

                        } else {
                            checkAndCommit();
                        }
                    } else {
                        ToastUtils.showLong("请输入评价内容!");
                    }
                } else if (menuSave.getTitle().equals("评价记录")) {
                    // Opens the record list for the current user's student id, scoped to this
                    // activity and class.
                    EvaluateMaterialActivity.start(this, 8, 5, user.getStudentId(), null, null, activityId, classId, 0);
                }
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(uploadView);
        setOnClick(commitButton);

    }

    /**
     * If attachments are still uploading, the commit runs only from the upload view's dialog
     * button; otherwise it runs at once.
     */
    private void checkAndCommit() {
        if (uploadView.hasUnfinishedUpload()) {
            uploadView.showUploadingDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    commitEvaluate();
                }
            });
        } else {
            commitEvaluate();
        }
    }

    private void commitEvaluate() {
        request = new NonClubEvaluateRequest();
        // Attachments are read at commit time, that is, after any pending-upload dialog has been
        // answered.
        request.setAttachmentList(uploadView.getAttachments());
        // TYPE_INDEX sends a one-entry member list built from the "id" and "title" extras, reuses
        // the same id and name as the organisation, and uses member type 2.
        if (index == TYPE_INDEX) {
            List<NonClubEvaluateRequest.MemberList> memberLists = new ArrayList<>();
            NonClubEvaluateRequest.MemberList nonClubMember = new NonClubEvaluateRequest.MemberList();
            nonClubMember.setGender(0);
            nonClubMember.setMemberId(memberId);
            nonClubMember.setMemberName(title);
            memberLists.add(nonClubMember);
            request.setSchoolOrganizationId(memberId);
            request.setSchoolOrganizationName(title);
            request.setMemberType(2);
            request.setMemberList(memberLists);
        } else {
            // The other modes copy the passed-in member list, use the class from the intent as the
            // organisation, and use member type 1.
            request.setMemberList(memberRequest.getMemberList());
            request.setMemberType(1);
            request.setSchoolOrganizationId(classId);
            request.setSchoolOrganizationName(className);
        }
        request.setActivityId(activityId);
        request.setCreateUserId(user.getUserId());
        request.setCreateUserName(user.getTrueName());
        request.setTermId(term.getTermId());
        request.setSchoolId(user.getOrganizationId());
        // The data source type is 2 for audit mode and 1 for the other two modes.
        if (index == TYPE_AUDIT) {
            request.setDataSourcesType(2);
        } else {
            request.setDataSourcesType(1);
        }

        request.setCollectType(1);

        // A stored multi-school type of 0 is sent as 1; any other value passes through unchanged,
        // so 0 becomes 1 and 3 stays 3.
        if (user.getMultiSchoolType() == 0) {
            request.setMultiSchoolType(1);
        } else {
            request.setMultiSchoolType(user.getMultiSchoolType());
        }
        // Audit mode sends verify status 2 only when "IsAudit" was 2 and 1 otherwise; the other
        // modes always send 2.
        if (index == TYPE_AUDIT) {
            if (isAudit == 2) {
                request.setVerifyStatus(2);
            } else {
                request.setVerifyStatus(1);
            }
        } else {
            request.setVerifyStatus(2);
        }
        // The rating is truncated to an int, so 3.5 stars is sent as 3. In audit mode the hidden
        // bar's value is sent.
        request.setScore((int) ratingBar.getRating());
        request.setEvluationContent(contentEdit.getText().toString());
        // 531 is the tag onItemAction checks to recognise the response to this request.
        presenter.addNonClubEvaluate(request, 531);
    }

    @Override
    protected void initData() {
        ClubDetailRequest activityReq = new ClubDetailRequest();
        activityReq.setSchoolId(user.getOrganizationId());
        activityReq.setActivityType(2);

    }


    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.uploadview:
                // Picks up to 5 images in a 3-column grid, with the camera allowed.
                Album.image(this)
                        .multipleChoice()
                        .selectCount(5)
                        .columnCount(3)
                        .camera(true)
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {

                            }
                        })
                        .start();
                break;
            case R.id.btn_commit:
                // Only the text is checked here, because this button is visible only in audit
                // mode, where the rating row is hidden.
                if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
                    checkAndCommit();
                } else {
                    ToastUtils.showLong("请输入评价内容!");
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        // Skips show() when the popup is already visible.
        if (!loadingPopup.isShowing()) {
            loadingPopup.show(parentView);
        }
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }


    @Override
    public void onItemAction(Object o, int action) {
        // Tag 531 is the commit response; a non-zero code gets no feedback in this method. Any
        // other tag is read as a ClubScoreBean response.
        if (action == 531) {
            BaseBean<String> resp = (BaseBean<String>) o;
            if (resp.getCode() == 0) {
                ToastUtils.showLong("评价成功");
                // TYPE_MEMBERS returns RESULT_OK with the original intent so the caller can react;
                // the other modes just close.
                if (index == TYPE_MEMBERS) {
                    setResult(RESULT_OK, getIntent());
                    onBackPressed();
                } else {

                    onBackPressed();
                }
            }
        } else {
            BaseBean<ClubScoreBean> resp = (BaseBean<ClubScoreBean>) o;
            scoreBean = resp.getTarget();

        }
    }


    @Override
    public void showError(String msg) {
        ToastUtils.showLong(msg);
    }

    /**
     * Assigned in initView; initListener, checkAndCommit and commitEvaluate all use it.
     */
    private UpLoadMediaRecyclerView uploadView;

}
