/*
 * Shows the outcome of a member's elective sign-up review in an AlertDialog built from
 * dialog_elective_audit_result. onCreate inflates the layout and looks up the text views. Each
 * setter then writes one field, adding a fixed Chinese label where one is needed.
 */
package com.albevik.growthcompass2.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.albevik.growthcompass2.R;

/**
 * 选课审核结果：成员信息、报名和审核日期、审核结果（2 为同意加入，其余为拒绝加入）、备注。
 * 视图在 show() 时建立，setter 需在 show() 之后调用。
 */
public class ElectiveAuditResultDialog extends AlertDialog {
    /**
     * Looked up in onCreate. AlertDialog runs onCreate during the first show(), so these fields
     * stay null before that call.
     */
    TextView memberInfoText, signUpDateText, auditDateText, auditStatusText, remarkText;

    public ElectiveAuditResultDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_elective_audit_result);
        memberInfoText = findViewById(R.id.tv_member_info);
        signUpDateText = findViewById(R.id.tv_sign_up_date);
        auditDateText = findViewById(R.id.tv_audit_date);
        auditStatusText = findViewById(R.id.tv_audit_status);
        remarkText = findViewById(R.id.tv_remark);
        // The confirm button only dismisses the dialog; there is no result callback.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }

    public void setMemberInfo(String info) {
        memberInfoText.setText(info);
    }

    public void setSignUpDate(String date) {
        signUpDateText.setText("报名时间：" + date);
    }

    public void setAuditDate(String date) {
        auditDateText.setText("审核时间：" + date);
    }

    public void setAuditStatus(int status) {
        auditStatusText.setText(status == 2 ? "同意加入" : "拒绝加入");
        // Approval takes the app's primary colour and every other status is drawn in red, matching
        // the text chosen above.
        auditStatusText.setTextColor(status == 2 ? getContext().getResources().getColor(R.color.colorPrimary) : Color.RED);
    }

    public void setRemark(String remark) {
        remarkText.setText("备注：" + remark);
    }
}
