/*
 * Carries the parameters for one request as plain mutable fields, each read and written through a
 * matching getter and setter that stores the value unchanged, with no checks or conversion. A
 * caller sets whichever ids, time ranges and status codes a given call needs. Fields never set
 * keep their Java defaults: null for the strings and the list, and 0 for the int fields. The class
 * extends BaseRequest, so whatever that base class carries goes along with these fields.
 */
package com.albevik.growthcompass2.bean.request;

import java.util.List;

/**
 * 文件名：com.albevik.growthcompass2.bean.request
 * 描述：兴趣社团详情请求bean
 */

public class ClubDetailRequest extends BaseRequest {
    private String TermId;
    /**
     * ActivityType has package access, unlike the private fields around it, so classes in this
     * package can read or write it directly as well as through getActivityType and
     * setActivityType; unset, it reads as 0.
     */
    int ActivityType;
    private String ActivityId;

    private String MemberId;
    private String SchoolId;
    private String ObjectId;
    private String ClassId;
    /**
     * BeginTime and EndTime are raw strings; nothing here parses them or checks that BeginTime
     * comes before EndTime, so their format is whatever the caller supplies.
     */
    private String BeginTime;
    private String EndTime;
    private String ItemId;
    private String Remark;
    /**
     * MemberStatus is a bare int code with no range check; a request built without calling
     * setMemberStatus carries 0.
     */
    private int MemberStatus;
    /**
     * StartDate and EndDate are a second pair, separate from BeginTime and EndTime; each pair is
     * set and read on its own, and neither is copied into the other.
     */
    private String StartDate;
    private String EndDate;
    private String ClubActivityType;

    private String AuditorId;
    private String AuditorName;
    private String Id;
    /**
     * ActivityIds, like Ids below, holds a single string rather than a list, so a caller passing
     * several identifiers has to combine them into that one string; no joining or splitting
     * happens here.
     */
    private String ActivityIds;
    private String CreateUserId;
    private String CreateUserName;

    private String ThemeActivityId;
    private String Ids;

    /**
     * RevocationType is an int code with no range check and is 0 until setRevocationType is
     * called.
     */
    private int RevocationType;

    private String GroupId;
    private String GraoupName;

    private String UserName;
    private String UserId;
    private String StudentId;

    /**
     * Returns the same list object that was passed to setStudentInfoStr, not a copy, so changes
     * the caller makes to that list afterwards show up in this request; it is null until set.
     */
    public List<PersonBean> getStudentInfoStr() {
        return StudentInfoStr;
    }

    public void setStudentInfoStr(List<PersonBean> studentInfoStr) {
        StudentInfoStr = studentInfoStr;
    }

    private List<PersonBean> StudentInfoStr;

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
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

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getGraoupName() {
        return GraoupName;
    }

    public void setGraoupName(String graoupName) {
        GraoupName = graoupName;
    }

    public String getIds() {
        return Ids;
    }

    public void setIds(String ids) {
        Ids = ids;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getActivityIds() {
        return ActivityIds;
    }

    public void setActivityIds(String activityIds) {
        ActivityIds = activityIds;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public String getClubActivityType() {
        return ClubActivityType;
    }

    public void setClubActivityType(String clubActivityType) {
        ClubActivityType = clubActivityType;
    }

    public int getMemberStatus() {
        return MemberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        MemberStatus = memberStatus;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getAuditorId() {
        return AuditorId;
    }

    public void setAuditorId(String auditorId) {
        AuditorId = auditorId;
    }

    public String getAuditorName() {
        return AuditorName;
    }

    public void setAuditorName(String auditorName) {
        AuditorName = auditorName;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getThemeActivityId() {
        return ThemeActivityId;
    }

    public void setThemeActivityId(String themeActivityId) {
        ThemeActivityId = themeActivityId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getRevocationType() {
        return RevocationType;
    }

    public void setRevocationType(int revocationType) {
        RevocationType = revocationType;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }
}
