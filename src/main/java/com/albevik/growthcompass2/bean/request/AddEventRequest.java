/*
 * Request body for adding an event to a school activity, sent as JSON by the inherited toJson.
 * Gson takes each key from the field name, so renaming a field changes the request. Unset String
 * fields are left out of the JSON, while unset int fields such as IsAudit and PeopleNumber go out
 * as 0.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 校级活动-添加事件-请求
 */

public class AddEventRequest extends BaseRequest {

    /**
     * Id : a0aa7970-e4b2-489d-a506-f9c0f6d9b6c8
     * ActivityName : 测试--活动-事件-添加
     * IndexId : 活动指标Id
     * BeginDate : 2017-12-26
     * EndDate : 2017-12-29
     * SchoolId : 学校Id
     * TermId : 学期Id
     * Logo : 活动Logo
     * CreateUserId : 创建人
     * CreateUserName : 创建人名称
     * PrincipalStr : [{"Id":"负责人Id","Name":"负责人姓名"}]
     * IsAudit : 是否审核活动事件 0--不需要审核  1--需要审核
     */

    String Id;
    String ActivityName;
    String IndexId;
    /**
     * Begin and end dates are passed through as text in the form the sample above shows. Nothing
     * here parses them or checks their order.
     */
    String BeginDate;
    String EndDate;
    String SchoolId;
    String TermId;
    String Logo;
    String CreateUserId;
    String CreateUserName;
    /**
     * Holds JSON text such as [{"Id":"x","Name":"y"}] inside a String. Gson therefore emits it as
     * one escaped string value, not as a nested array, and the caller must build that text before
     * setting it.
     */
    String PrincipalStr;
    int IsAudit;
    /**
     * Remark and PeopleNumber are missing from the sample above but are serialized the same way.
     * PeopleNumber is sent as 0 when unset.
     */
    String Remark;
    int PeopleNumber;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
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

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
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

    public String getPrincipalStr() {
        return PrincipalStr;
    }

    public void setPrincipalStr(String principalStr) {
        PrincipalStr = principalStr;
    }

    public int getIsAudit() {
        return IsAudit;
    }

    public void setIsAudit(int isAudit) {
        IsAudit = isAudit;
    }

    public int getPeopleNumber() {
        return PeopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        PeopleNumber = peopleNumber;
    }
}
