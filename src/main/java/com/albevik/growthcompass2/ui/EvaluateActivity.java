/*
 * Collects a written evaluation, with an optional star rating and photo attachments, then builds a
 * NonClubEvaluateRequest and sends it through the presenter. parseIntent reads the mode (team,
 * member or record) and that mode's extras. initView shows either the star layout or the in-page
 * commit button, and the toolbar menu either submits or opens the record list. A submission runs
 * from commitEvaluate through an optional pending-upload warning to submitEvaluate, then to the
 * presenter with flag 531. Results come back to onItemAction keyed by flag, where 708 marks the
 * club score load from loadData; user and term must be set before any submit.
 */
package com.albevik.growthcompass2.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.albevik.growthcompass2.view.EvaluateContract;
import com.albevik.growthcompass2.view.ItemPageContract;
import com.albevik.growthcompass2.presenter.EvaluatePresenter;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.UpLoadRecyclerView;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class EvaluateActivity extends BaseActivity<ItemPageContract.ItemPageView, EvaluatePresenter> implements EvaluateContract.EvaluateView {


    private EditText infoEdit;
    private RatingBar ratingBar;
    private UpLoadRecyclerView uploadView;
    private Button commitButton;


    /**
     * Mode values read from the "index" extra; several checks below compare against the literal 2
     * instead of TYPE_RECORD.
     */
    public static int TYPE_TEAM = 0;
    public static int TYPE_MEMBER = 1;
    public static int TYPE_RECORD = 2;

    /**
     * Defaults to TYPE_TEAM and is set once in parseIntent before any view is built.
     */
    private int mode = 0;

    private RelativeLayout showStartLayout;

    /**
     * Toolbar title; in team mode it also holds the team's name, which submitEvaluate sends as
     * both member name and organization name.
     */
    private String title = "个人评价";
    /**
     * Id of the team being evaluated; only set in team mode, where it becomes both the member id
     * and the organization id.
     */
    private String memberId;

    private MenuItem addedMenuItem;
    private MenuItem saveMenuItem;

    UserBean user;
    TermBean term;

    private String activityId;
    /**
     * evaluateRequest is rebuilt on every submission; memberRequest holds the prepared member list
     * passed in for member and record modes.
     */
    NonClubEvaluateRequest evaluateRequest;
    NonClubEvaluateRequest memberRequest;

    /**
     * Read only in record mode, defaulting to 1; only the value 2 makes the submitted record
     * pre-approved.
     */
    private int isAudit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        // Latest stored UserBean from LitePal; its ids and names feed the club score load, every
        // submission and the record screen.
        user = DataSupport.findLast(UserBean.class);
        // The launching intent must carry extras, because getExtras() returns null when there are
        // none and these reads would then throw.
        mode = bundle.getInt("index", TYPE_TEAM);
        activityId = bundle.getString("activityId", "");

        if (mode == TYPE_TEAM) {
            memberId = bundle.getString("id", "");
            title = bundle.getString("title", "");
        } else if (mode == TYPE_RECORD) {
            memberRequest = (NonClubEvaluateRequest) bundle.getSerializable("data");
            isAudit=bundle.getInt("IsAudit",1);
        } else if (mode == TYPE_MEMBER) {
            memberRequest = (NonClubEvaluateRequest) bundle.getSerializable("data");
            title = "个人评价";
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(title);
        // Fetched once here and read again on submit and when opening the record list.
        term = TermManager.getInstance().getCurrentTerm();

        uploadView = (UpLoadRecyclerView) findView(R.id.uploadview);
        uploadView.bindActivity(this);
        // Five attachments at most, matching selectCount(5) in the album picker opened from
        // onViewClick.
        uploadView.setMaxPhotos(5);

        infoEdit = (EditText) findView(R.id.et_info);
        showStartLayout = (RelativeLayout) findView(R.id.rl_showStart);
        ratingBar = (RatingBar) findView(R.id.rb);
        commitButton = (Button) findView(R.id.btn_commit);

        // Record mode uses the in-page commit button and hides the stars, so no rating is asked;
        // the other modes submit from the menu and show the stars.
        if (mode == 2) {
            commitButton.setVisibility(View.VISIBLE);
            showStartLayout.setVisibility(View.GONE);
        } else {
            commitButton.setVisibility(View.GONE);
            showStartLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_write, menu);
        addedMenuItem = menu.findItem(R.id.menu_added);
        saveMenuItem = menu.findItem(R.id.menu_save);
        // The item's title decides its action later: "评价记录" opens the record list, and the commit
        // string submits.
        if (mode == TYPE_RECORD) {
            saveMenuItem.setTitle("评价记录");
        } else {
            saveMenuItem.setTitle(R.string.commit);
        }

        addedMenuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item){
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_save:
                KeyboardUtils.hideSoftInput(this);
                // The branch is picked by comparing the shown title with the literal "提交", so
                // submitting depends on R.string.commit resolving to that exact text.
                if (saveMenuItem.getTitle().equals("提交")) {

                    if (!TextUtils.isEmpty(infoEdit.getText().toString())) {
                        // A rating is required only outside record mode, where the stars are
                        // visible; empty text is rejected first whatever the rating.
                        if (mode != 2) {
                            if (ratingBar.getRating() != 0) {
                                commitEvaluate();
                            } else {
                                ToastUtils.showLong("请选择评分!");
                            }
                        } else {
                            commitEvaluate();
                        }

                    } else {
                        ToastUtils.showLong("请输入评价内容!");
                    }


                } else if (saveMenuItem.getTitle().equals("评价记录")) {
                    // Opens the record list for the logged-in student with index 3 and empty begin
                    // and end; the current term id travels under the key "teamId".
                    Bundle bundle = new Bundle();
                    bundle.putString("title", user.getStudentName());
                    bundle.putString("ObjectId", user.getStudentId());
                    bundle.putString("activityId", activityId);
                    bundle.putString("teamId", term.getTermId());
                    bundle.putInt("index", 3);
                    bundle.putString("begin", "");
                    bundle.putString("end", "");
                    openActivity(EvaluatRecordActivity.class, bundle);
                }

                break;

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        setOnClick(uploadView);
        setOnClick(commitButton);


    }

    @Override
    protected void loadData() {
        // Asks for the club scores of the user's school with activity type 2; the answer returns
        // to onItemAction with flag 708.
        ClubDetailRequest request = new ClubDetailRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setActivityType(2);
        presenter.getClubScore(request, 708);
    }


    /**
     * 如果有附件则先上传附件
     */
    private void commitEvaluate() {
        // With uploads still pending, the request waits until the user confirms the warning
        // dialog; otherwise it is sent at once.
        if (uploadView.hasPendingUploads()) {

            uploadView.showUploadWarning(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    submitEvaluate();
                }
            });

        } else {
            submitEvaluate();
        }

    }


    /**
     * 提交评价内容
     */
    private void submitEvaluate() {

        // A fresh request each time, so no field from an earlier attempt carries over.
        evaluateRequest = new NonClubEvaluateRequest();
//      提交附件信息

        evaluateRequest.setAttachmentList(uploadView.getAttachments());


        if (mode == TYPE_TEAM) {
            /**
             * 如果是班级评价
             * 则拼装数据，仅包含当前要评价的班级id
             */
            List<NonClubEvaluateRequest.MemberList> data = new ArrayList<>();
            // Team mode sends one member entry whose id and name are the team's own, with gender
            // 0.
            NonClubEvaluateRequest.MemberList member = new NonClubEvaluateRequest.MemberList();
            member.setGender(0);
            member.setMemberId(memberId);
            member.setMemberName(title);
            data.add(member);

            evaluateRequest.setSchoolOrganizationId(memberId);
            evaluateRequest.setSchoolOrganizationName(title);
            evaluateRequest.setMemberType(2);
            evaluateRequest.setMemberList(data);

        } else {
            /**
             * 否则是 个人评价、个人记录
             * 则从拼装好的合集里面获取数据
             */
            evaluateRequest.setMemberList(memberRequest.getMemberList());
            evaluateRequest.setMemberType(1);
            evaluateRequest.setSchoolOrganizationId(user.getClassId());
            evaluateRequest.setSchoolOrganizationName(user.getClazzName());
        }

        /**
         * 活动id
         */
        evaluateRequest.setActivityId(activityId);

        evaluateRequest.setCreateUserId(user.getUserId());
        evaluateRequest.setCreateUserName(user.getTrueName());
        evaluateRequest.setTermId(term.getTermId());
        evaluateRequest.setSchoolId(user.getOrganizationId());

        // Data source type is 2 for record mode and 1 for the other two modes.
        if (mode==TYPE_RECORD){
            evaluateRequest.setDataSourcesType(2);
        }else {
            evaluateRequest.setDataSourcesType(1);
        }
        evaluateRequest.setCollectType(1);

        /**
         * 多校区类型，为0时提交1
         */
        if (user.getMultiSchoolType() == 0) {
            // Zero is sent as 1, and any other value passes through unchanged; for example, 0
            // becomes 1 and 3 stays 3.
            evaluateRequest.setMultiSchoolType(1);

        } else {
            evaluateRequest.setMultiSchoolType(user.getMultiSchoolType());
        }

        /**
         * 评价记录类型且IsAudit不为2时需要审核，
         * 其余直接审核通过
         */
        if (mode == TYPE_RECORD){
            if (isAudit==2){
                evaluateRequest.setVerifyStatus(2);
            }else {
                evaluateRequest.setVerifyStatus(1);
            }
        }else {
            evaluateRequest.setVerifyStatus(2);
        }

        // The rating is truncated, so 3.5 stars is sent as 3; in record mode the hidden bar's
        // current value is sent.
        evaluateRequest.setScore((int) ratingBar.getRating());
        evaluateRequest.setEvluationContent(infoEdit.getText().toString());
        // Flag 531 sends the result to the success branch of onItemAction.
        presenter.addNonClubEvaluate(evaluateRequest, 531);
    }


    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.uploadview:
                // Multiple-choice image picker with at most 5 images, 3 columns and a camera
                // entry.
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
                // The in-page button, shown only in record mode, checks only the text and never
                // the rating.
                if (!TextUtils.isEmpty(infoEdit.getText().toString())) {
                    commitEvaluate();
                } else {
                    ToastUtils.showLong("请输入评价内容!");
                }

                break;
        }
    }

    @Override
    public void showLoading() {
        // Prevents showing the same popup twice while requests overlap.
        if (!loadingPopup.isShowing()) {
            loadingPopup.show(rootView);
        }
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Holds the club score list from the last load; it is set only in onItemAction.
     */
    private ClubScoreBean clubScore;
    @Override
    public void onItemAction(Object data, int flag) {

        if (flag == 531) {

            BaseBean baseBean = (BaseBean) data;
            // A non-zero code shows nothing, and the screen stays open so the user can retry.
            if (baseBean.getCode() == 0) {

                ToastUtils.showLong("评价成功");

                // Member mode returns RESULT_OK with the original intent so the caller can react;
                // the other modes just close.
                if (mode==TYPE_MEMBER){
                    setResult(RESULT_OK,getIntent());
                    onBackPressed();
                }else {
                    onBackPressed();
                }

            }

        } else {
            BaseBean baseBean = (BaseBean) data;
            // Any non-531 flag, which in practice is 708 from loadData, carries the list of club
            // scores (ApiService.getClubScores), kept in a ClubScoreBean's data.
            clubScore = new ClubScoreBean();
            // The generic cast is unchecked, so a target that is not a list only fails when an
            // element is read.
            clubScore.setData((List<ClubScoreBean>) baseBean.getTarget());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

}
