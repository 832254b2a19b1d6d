/*
 * Review screen for member applications to one activity. A "pending" tab loads status 1 and a
 * "reviewed" tab loads status 2. Tapping a pending row opens a dialog to pass (status 2) or reject
 * (status 3) with a remark. Every presenter call carries an integer tag, and onItemAction tells
 * the replies apart by it: tag 1 delivers a list, and tag 2 reports a finished audit, which
 * reloads the pending list. initListener registers on judgeAdapter, so it needs initData to have
 * created the adapter first.
 */
package com.albevik.growthcompass2.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.ScreenUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.JudgeAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.response.ClubDetailBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.IndexSubmitContract;
import com.albevik.growthcompass2.presenter.JudgePresenter;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class JudgeActivity extends BaseActivity<IndexSubmitContract.IndexSubmitView, JudgePresenter> implements IndexSubmitContract.IndexSubmitView {

    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private JudgeAdapter judgeAdapter;
    private List<ClubDetailBean> clubList = new ArrayList<>();
    /**
     * Identifies the activity whose applicants are listed; empty until handleIntent sets it.
     */
    private String activityId = "";
    /**
     * Status sent when loading: 1 for the pending tab, 2 for the reviewed tab.
     */
    private int memberStatus = 1;
    UserBean currentUser;
    TermBean currentTerm;
    private Dialog judgeDialog;
    /**
     * Verdict the dialog will submit: 2 for pass, 3 for reject.
     */
    private int auditStatus = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_judge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setBackNavigation();
        setTitle("申请审核");
        currentUser = DataSupport.findLast(UserBean.class);
        currentTerm = TermManager.getInstance().getCurrentTerm();
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.addTab(tabLayout.newTab().setText("待审核"));
        tabLayout.addTab(tabLayout.newTab().setText("已审核"));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Uses getExtras() without a null check; a missing key yields an empty id.
        activityId = intent.getExtras().getString("activityId", "");
    }

    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position 0 loads pending members (1) and position 1 loads reviewed ones (2).
                switch (tab.getPosition()) {
                    case 0:
                        memberStatus = 1;
                        loadClubDetails();
                        break;
                    case 1:
                        memberStatus = 2;
                        loadClubDetails();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        judgeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only rows still pending (status 1) open the audit dialog; reviewed rows ignore
                // taps.
                if (clubList.get(position).getMemberStatus() != 1)
                    return;
                showJudgeDialog(clubList.get(position).getId());
            }
        });
    }

    @Override
    protected void initData() {
        judgeAdapter = new JudgeAdapter(clubList);
        recyclerView.setAdapter(judgeAdapter);
        loadClubDetails();
    }

    private void loadClubDetails() {
        ClubDetailRequest detailRequest = new ClubDetailRequest();
        detailRequest.setActivityId(activityId);
        detailRequest.setMemberStatus(memberStatus);
        // Tag 1 marks this reply as a member list in onItemAction.
        presenter.getPeopleScore(detailRequest, 1);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void showLoading() {
        // Skips a second show when overlapping requests both report loading.
        if (!loadingPopup.isShowing())
            loadingPopup.show(rootView);
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    /**
     * Here position is the tag passed to the presenter, not a list index. After tag 1 clubList is
     * replaced, so later row taps read from the new list. After tag 2 the pending list is fetched
     * again.
     */
    @Override
    public void onItemAction(Object target, int position) {
        if (position == 1) {
            BaseBean baseBean = (BaseBean) target;
            clubList = (List<ClubDetailBean>) baseBean.getTarget();
            judgeAdapter.setData(clubList);
        } else if (position == 2) {
            memberStatus = 1;
            loadClubDetails();
        }
    }

    @Override
    public void showError(String msg) {

    }

    public void showJudgeDialog(final String clubId) {
        judgeDialog = new Dialog(JudgeActivity.this, R.style.ScoreDialog);
        judgeDialog.show();
        // Resets the verdict to pass for every new dialog so a rejection from an earlier dialog is
        // not carried over.
        auditStatus = 2;
        Window window = judgeDialog.getWindow();
        window.setContentView(R.layout.dialog_club_judge);
        window.setGravity(Gravity.CENTER_VERTICAL);
        window.setWindowAnimations(R.style.mystyle);
        // Full screen width, and -2 is WRAP_CONTENT for the height.
        window.setLayout(ScreenUtils.getScreenWidth(), -2);
        final TextView cancle =  window.findViewById(R.id.tv_cancle);
        TextView sure =  window.findViewById(R.id.tv_sure);
        final LinearLayout remarkLayout = (LinearLayout) window.findViewById(R.id.ll_remark);
        RadioGroup rb = (RadioGroup) window.findViewById(R.id.rb);
        final RadioButton passButton = window.findViewById(R.id.rb_pass);
        final RadioButton noPassButton = window.findViewById(R.id.rb_nopass);
        final EditText remarkEdit = window.findViewById(R.id.et_remark);
        rb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing reject shows the remark field and sets status 3; choosing pass hides it
                // and sets status 2.
                if (passButton.getId() == checkedId) {
                    remarkLayout.setVisibility(View.GONE);
                    auditStatus = 2;
                } else if (noPassButton.getId() == checkedId) {
                    remarkLayout.setVisibility(View.VISIBLE);
                    auditStatus = 3;
                }
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(JudgeActivity.this);
                judgeDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(JudgeActivity.this);
                // Builds the audit for this row id with the current verdict, the reviewer taken
                // from the stored user, and whatever remark text is present, even on a pass.
                ClubDetailRequest request = new ClubDetailRequest();
                request.setId(clubId);
                request.setMemberStatus(auditStatus);
                request.setAuditorId(currentUser.getUserId());
                request.setAuditorName(currentUser.getTrueName());
                request.setRemark(remarkEdit.getText().toString());
                // Tag 2 makes onItemAction reload pending members once the audit succeeds; the
                // dialog closes without waiting for that reply.
                presenter.auditMember(request, 2);
                judgeDialog.dismiss();
            }
        });
    }
}
