/*
 * Holds one record that Gson parses from a JSON object whose keys match these field names;
 * objectFromData fills it and plain getters and setters then read or change it. Most id, user and
 * name fields are typed Object. The two times, the duty name and the description are Strings, and
 * the status, score, type and count are ints. No method derives or checks a value, so any meaning
 * of the int codes lies with the code that reads them.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class DutyBean {

    /**
     * Because these fields are Object, Gson fills them with whatever JSON type arrives: a quoted
     * id stays a String, while a bare number such as 12 comes back as the Double 12.0, so readers
     * must check the type before casting to String.
     */
    private Object Id;
    private Object CreateUserId;
    private Object CreateUserName;
    /**
     * Kept as the raw text from the JSON; nothing here parses it into a date.
     */
    private String CreateTime;
    private Object StudentId;
    private Object SchoolOrganizationId;
    private Object TermId;
    private Object SchoolId;
    /**
     * Keeps 0 when the key is absent, which a reader cannot tell apart from an explicit 0 in the
     * JSON.
     */
    private int VerifyStatus;
    private Object VerifyUserId;
    private String VerifiedTime;
    private Object VerifiedRemark;
    private int Score;
    private String DutyName;
    private String Description;
    private int DutyType;
    private int DutyCount;
    private Object StudentZP;
    private Object VerifyName;
    private Object StudentName;

    /**
     * Builds a fresh Gson per call and maps keys by exact name, so a key spelled differently from
     * its field is ignored without an error.
     */
    public static DutyBean objectFromData(String str) {

        return new Gson().fromJson(str, DutyBean.class);
    }

    public Object getId() {
        return Id;
    }

    public void setId(Object Id) {
        this.Id = Id;
    }

    public Object getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(Object CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public Object getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(Object CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public Object getStudentId() {
        return StudentId;
    }

    public void setStudentId(Object StudentId) {
        this.StudentId = StudentId;
    }

    public Object getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(Object SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public Object getTermId() {
        return TermId;
    }

    public void setTermId(Object TermId) {
        this.TermId = TermId;
    }

    public Object getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(Object SchoolId) {
        this.SchoolId = SchoolId;
    }

    public int getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(int VerifyStatus) {
        this.VerifyStatus = VerifyStatus;
    }

    public Object getVerifyUserId() {
        return VerifyUserId;
    }

    public void setVerifyUserId(Object VerifyUserId) {
        this.VerifyUserId = VerifyUserId;
    }

    public String getVerifiedTime() {
        return VerifiedTime;
    }

    public void setVerifiedTime(String VerifiedTime) {
        this.VerifiedTime = VerifiedTime;
    }

    public Object getVerifiedRemark() {
        return VerifiedRemark;
    }

    public void setVerifiedRemark(Object VerifiedRemark) {
        this.VerifiedRemark = VerifiedRemark;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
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

    public Object getStudentZP() {
        return StudentZP;
    }

    public void setStudentZP(Object StudentZP) {
        this.StudentZP = StudentZP;
    }

    public Object getVerifyName() {
        return VerifyName;
    }

    public void setVerifyName(Object VerifyName) {
        this.VerifyName = VerifyName;
    }

    public Object getStudentName() {
        return StudentName;
    }

    public void setStudentName(Object StudentName) {
        this.StudentName = StudentName;
    }
}
