/*
 * Shows one duty record passed in from the list screen and, while it is still unreviewed, lets the
 * user approve it or reject it with a remark. initViews fills the views from the record and, by
 * its verify status, shows either the pass/reject bar or the reviewer info. processClick sends an
 * approval directly and a rejection through showRejectDialog. Both go to the presenter with
 * request code 1, and showItemResult closes the screen with RESULT_OK on code 0 or shows the
 * server message otherwise.
 */
package com.albevik.growthcompass2.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.ScreenUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.OwnMsBean;
import com.albevik.growthcompass2.bean.request.OwnRequest;
import com.albevik.growthcompass2.view.TaskSaveContract;
import com.albevik.growthcompass2.presenter.OwnMSDPresenter;

public class OwnMSDActivity extends BaseActivity<TaskSaveContract, OwnMSDPresenter> implements TaskSaveContract {
    CircleImageView creatorAvatar;
    CircleImageView auditorAvatar;
    TextView nameView;
    TextView auditNameView;
    TextView timeView;
    TextView auditTimeView;
    TextView dutyNameView;
    TextView dutyDescView;
    TextView auditStateView;
    LinearLayout authLayout;
    LinearLayout bottomLayout;
    TextView passView;
    TextView noPassView;

    /**
     * Id of the reviewer, sent as the verifying user on both approve and reject.
     */
    private String userId;
    @Override
    protected void readIntent(Intent intent) {
        super.readIntent(intent);
        // Extras must be present; the record and user id come from the row click in OwnMSActivity.
        dutyRecord = (OwnMsBean) intent.getExtras().getSerializable("data");
        userId = intent.getExtras().getString("userId","");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_own_msd;
    }

    OwnMsBean dutyRecord;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("详情");
        creatorAvatar = (CircleImageView) findView(R.id.iv_icon);
        auditorAvatar = (CircleImageView) findView(R.id.iv_iconAudit);
        nameView = (TextView) findView(R.id.tv_name);
        auditNameView = (TextView) findView(R.id.tv_auditName);
        timeView = (TextView) findView(R.id.tv_time);
        auditTimeView = (TextView) findView(R.id.tv_auditTime);
        dutyNameView = (TextView) findView(R.id.tv_dutyNmae);
        dutyDescView = (TextView) findView(R.id.tv_dutyDes);
        authLayout = (LinearLayout) findView(R.id.ll_auth);
        bottomLayout = (LinearLayout) findView(R.id.ll_bottom);
        passView = (TextView) findView(R.id.tv_pass);
        noPassView = (TextView) findView(R.id.tv_nopass);
        auditStateView = (TextView) findView(R.id.tv_auditState);

        nameView.setText(dutyRecord.getCreateUserName());
        timeView.setText(TimeUtils.toDateString(dutyRecord.getCreateTime()));
        dutyNameView.setText("岗位名称:" + dutyRecord.getDutyName());
        dutyDescView.setText("岗位描述：" + dutyRecord.getDescription());

        // Status 1 means unreviewed, so the action bar shows and the reviewer block stays hidden;
        // any other value shows the reviewer's name and review time instead.
        if (dutyRecord.getVerifyStatus() == 1) {
            //未审核
            bottomLayout.setVisibility(View.VISIBLE);
            authLayout.setVisibility(View.GONE);
        } else {
            auditNameView.setText(dutyRecord.getVerifyName());
            auditTimeView.setText(TimeUtils.toDateString(dutyRecord.getVerifiedTime()));
            bottomLayout.setVisibility(View.GONE);
            authLayout.setVisibility(View.VISIBLE);
        }

        // Statuses outside 1 to 3 leave the state text as laid out.
        switch (dutyRecord.getVerifyStatus()) {
            case 1:
                auditStateView.setText("未审核");
                auditStateView.setTextColor(getResources().getColor(R.color.textColor));
                break;
            case 2:
                auditStateView.setText("审核通过");
                auditStateView.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                auditStateView.setText("审核不通过");
                auditStateView.setTextColor(getResources().getColor(R.color.unComplete));
                break;
        }

    }

    @Override
    protected void initListeners() {
        // Both review buttons are routed to processClick.
        setOnClick(passView);
        setOnClick(noPassView);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pass:
                // Approval sends status 2 with no remark.
                OwnRequest request = new OwnRequest();
                request.setId(dutyRecord.getId());
                request.setVerifyStatus(2);
                request.setVerifyUserId(userId);
                presenter.updatestudentdutyverify(request, 1);
                break;
            case R.id.tv_nopass:
                showRejectDialog();
                break;
        }
    }

    private Dialog rejectDialog;

    public void showRejectDialog() {
        // A new dialog is built on each call and replaces the field, so the cancel and confirm
        // handlers dismiss the one just shown.
        rejectDialog = new Dialog(this, R.style.ScoreDialog);
        rejectDialog.show();
        Window window = rejectDialog.getWindow();
        window.setContentView(R.layout.dialog_vertify_unpass_own);
        window.setGravity(Gravity.CENTER_VERTICAL);
        window.setWindowAnimations(R.style.mystyle);
        // The dialog spans the full screen width, with its height fitting the content.
        window.setLayout(ScreenUtils.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        TextView cancleTV = (TextView) window.findViewById(R.id.dialog_unpass_cancle);
        TextView confirmTV = (TextView) window.findViewById(R.id.dialog_unpass_positive);
        EditText editText = (EditText) window.findViewById(R.id.dialog_edit);
        editText.setTextColor(Color.parseColor("#ffffff"));

        cancleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(OwnMSDActivity.this);
                rejectDialog.dismiss();
            }
        });

        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(OwnMSDActivity.this);
                // Status 3 carries whatever the text field holds as the remark, an empty string
                // included; the dialog closes as soon as the request is handed to the presenter,
                // before any reply.
                OwnRequest request = new OwnRequest();
                request.setId(dutyRecord.getId());
                request.setVerifyStatus(3);
                request.setVerifiedRemark(editText.getText().toString());
                request.setVerifyUserId(userId);
                presenter.updatestudentdutyverify(request, 1);
                rejectDialog.dismiss();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showItemResult(int requestCode, Object result) {
        // On success OwnMSActivity receives RESULT_OK and reloads its list; on failure this screen
        // stays open so the review can be tried again.
        BaseBean jsonBean = (BaseBean) result;
        if (jsonBean.getCode() == 0) {
            setResult(RESULT_OK, getIntent());
            onBackPressed();
        }else {
            ToastUtils.showLong(jsonBean.getMessage());
        }
    }

    @Override
    public void hideLoading() {

    }
}
