/*
 * Models one school activity as parsed by Gson: dates, creator, school and term, logo, publicity
 * and state codes, audit and start flags, head counts and leaders. It has no parse helper, so
 * callers hand the class to Gson themselves. The data field holds a list of this same type, so one
 * class can parse both a wrapper with a "data" array and each item inside it.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SbaListBean extends BaseBean implements Serializable {

    /**
     * Each field maps to the JSON key with exactly its name; absent ints stay 0 and absent strings
     * stay null.
     */
    private String Id;
    private String ActivityName;
    private int ActivityType;
    private String IndexId;
    private String AssociationMemberId;
    /**
     * BeginDate, EndDate and CreateTime are plain strings; nothing here parses or compares them.
     */
    private String BeginDate;
    private String EndDate;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String SchoolId;
    private int PublicityStatus;
    private String TermId;
    private String Logo;
    /**
     * InputPerson, Auditor and Manager are int codes stored as the server sends them; nothing here
     * decides what their values mean.
     */
    private int InputPerson;
    private int Auditor;
    private int Manager;
    private int StudentActiveState;

    /**
     * Read only from a "select" key, so it stays false unless that key is present or setSelect is
     * called.
     */
    private boolean select;
    /**
     * IsAudit, IsLate and IsStart are int codes, not booleans, so callers test them against
     * numbers; Gson throws if the JSON holds true or false here.
     */
    private int IsAudit;
    private int IsLate;
    private int IsStart;
    /**
     * Counts as sent by the server; an absent value reads as 0, the same as a real count of zero.
     */
    private int PeopleNumber;
    private int DeclarationNumber;
    /**
     * LeaderStr and LeaderList arrive as separate keys, and nothing here builds one from the
     * other, so they can disagree.
     */
    String LeaderStr;
    String Remark;

    /**
     * Elements parse as LeaderBean; the list is null when the key is absent, not an empty list.
     */
    List<LeaderBean> LeaderList;

    public List<LeaderBean> getLeaderList() {
        return LeaderList;
    }

    public void setLeaderList(List<LeaderBean> leaderList) {
        LeaderList = leaderList;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getLeaderStr() {
        return LeaderStr;
    }

    public void setLeaderStr(String leaderStr) {
        LeaderStr = leaderStr;
    }

    public int getIsStart() {
        return IsStart;
    }

    public void setIsStart(int isStart) {
        IsStart = isStart;
    }

    public String getAssociationMemberId() {
        return AssociationMemberId;
    }

    public void setAssociationMemberId(String associationMemberId) {
        AssociationMemberId = associationMemberId;
    }

    public int getIsLate() {
        return IsLate;
    }

    public void setIsLate(int isLate) {
        IsLate = isLate;
    }

    public int getIsAudit() {
        return IsAudit;
    }

    public void setIsAudit(int isAudit) {
        IsAudit = isAudit;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public int getPublicityStatus() {
        return PublicityStatus;
    }

    public void setPublicityStatus(int publicityStatus) {
        PublicityStatus = publicityStatus;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public int getStudentActiveState() {
        return StudentActiveState;
    }

    public void setStudentActiveState(int studentActiveState) {
        StudentActiveState = studentActiveState;
    }

    public int getInputPerson() {
        return InputPerson;
    }

    public void setInputPerson(int inputPerson) {
        InputPerson = inputPerson;
    }

    public int getAuditor() {
        return Auditor;
    }

    public void setAuditor(int auditor) {
        Auditor = auditor;
    }

    public int getManager() {
        return Manager;
    }

    public void setManager(int manager) {
        Manager = manager;
    }


    /**
     * A nested list of this same type, filled from a "data" key. When a payload is a single
     * activity this stays null, and when the payload is a wrapper the item fields here stay at
     * their defaults.
     */
    private List<SbaListBean> data;

    public List<SbaListBean> getData() {
        return data;
    }

    public void setData(List<SbaListBean> data) {
        this.data = data;
    }

    public int getPeopleNumber() {
        return PeopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        PeopleNumber = peopleNumber;
    }

    public int getDeclarationNumber() {
        return DeclarationNumber;
    }

    public void setDeclarationNumber(int declarationNumber) {
        DeclarationNumber = declarationNumber;
    }
}
