/*
 * Holds one duty record that can be read from JSON. It covers creator and creation time, the
 * student, organization, term and school, the verification status, verifier, time and remark, a
 * score, the duty name, description, type and count, a student photo string and an evaluation
 * flag. objectFromData maps JSON keys onto these fields with Gson's default naming, so each key
 * must match a field name exactly, capital letter included. Apart from that method the class only
 * stores values, and no accessor checks or derives anything.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;
import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;

public class OwnMsBean extends BaseBean implements Serializable {

    /**
     * IsEvaluate has package access and is an int flag; it stays 0 when the JSON omits the key.
     */
    int IsEvaluate;

    public int getIsEvaluate() {
        return IsEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        IsEvaluate = isEvaluate;
    }

    /**
     * Builds a fresh Gson per call. Keys missing from the input keep Java defaults (null strings,
     * 0 ints, 0.0 for Score), null input returns null, and malformed JSON throws.
     */
    public static OwnMsBean objectFromData(String str) {

        return new Gson().fromJson(str, OwnMsBean.class);
    }

    private String Id;

    private String CreateUserId;

    private String CreateUserName;

    /**
     * CreateTime, like VerifiedTime below, is kept as the raw string received; nothing here parses
     * or compares times.
     */
    private String CreateTime;

    private String StudentId;

    private String SchoolOrganizationId;

    private String TermId;

    private String SchoolId;

    /**
     * VerifyStatus is an int code whose values this class does not define; 0 is both the default
     * and whatever the sender means by 0.
     */
    private int VerifyStatus;

    private String VerifyUserId;

    private String VerifiedTime;

    private String VerifiedRemark;

    /**
     * Score is a double, so fractional scores such as 2.5 survive the round trip from JSON
     * unchanged.
     */
    private double Score;

    private String DutyName;

    private String Description;

    /**
     * StudentZP is stored as an opaque string exactly as received.
     */
    private String StudentZP;

    private String VerifyName;

    /**
     * DutyType and DutyCount are plain ints that are stored and returned without range checks.
     */
    private int DutyType;


    private int DutyCount;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public int getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(int VerifyStatus) {
        this.VerifyStatus = VerifyStatus;
    }

    public String getVerifyUserId() {
        return VerifyUserId;
    }

    public void setVerifyUserId(String VerifyUserId) {
        this.VerifyUserId = VerifyUserId;
    }

    public String getVerifiedTime() {
        return VerifiedTime;
    }

    public void setVerifiedTime(String VerifiedTime) {
        this.VerifiedTime = VerifiedTime;
    }

    public String getVerifiedRemark() {
        return VerifiedRemark;
    }

    public void setVerifiedRemark(String VerifiedRemark) {
        this.VerifiedRemark = VerifiedRemark;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public String getDutyName() {
        return DutyName;
    }

    public void setDutyName(String DutyName) {
        this.DutyName = DutyName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getStudentZP() {
        return StudentZP;
    }

    public void setStudentZP(String StudentZP) {
        this.StudentZP = StudentZP;
    }

    public String getVerifyName() {
        return VerifyName;
    }

    public void setVerifyName(String VerifyName) {
        this.VerifyName = VerifyName;
    }

    public int getDutyType() {
        return DutyType;
    }

    public void setDutyType(int DutyType) {
        this.DutyType = DutyType;
    }

    public int getDutyCount() {
        return DutyCount;
    }

    public void setDutyCount(int DutyCount) {
        this.DutyCount = DutyCount;
    }
}
