/*
 * Holds the outcome of an audit: an int verify status and score, a remark, the auditor's user ID
 * and name, and the id of the list entry being audited. Each has a getter and setter.
 */
package com.albevik.growthcompass2.bean.request;

public class NonClubAuditRequest extends BaseRequest {
    int VerifyStatus;
    String Remark;
    String AuditUserId;
    String AuditUserName;
    /**
     * Score is an int, so a fractional score cannot be carried, and when unset it reads 0, as
     * VerifyStatus does.
     */
    private int Score;
    String id;//列表Id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        VerifyStatus = verifyStatus;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getAuditUserId() {
        return AuditUserId;
    }

    public void setAuditUserId(String auditUserId) {
        AuditUserId = auditUserId;
    }

    public String getAuditUserName() {
        return AuditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        AuditUserName = auditUserName;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }
}
