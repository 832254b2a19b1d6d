/*
 * Holds school, item, activity, term and organization identifiers, a time window as two strings,
 * and an int MemberType, extending BaseRequest with plain getters and setters and no checks.
 */
package com.albevik.growthcompass2.bean.request;

public class SelectReportRequest extends BaseRequest {
    String SchoolId;
    String ItemId;
    String OrgCode;
    /**
     * BeginTime and EndTime are unparsed strings, so nothing here checks their format or that
     * BeginTime comes first.
     */
    String BeginTime;
    String EndTime;
    /**
     * MemberType reads 0 when unset, the same as an explicit 0.
     */
    int MemberType;
    String ActivityId;
    String TermId;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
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

    public String getOrgCode() {
        return OrgCode;
    }

    public void setOrgCode(String orgCode) {
        OrgCode = orgCode;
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

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int memberType) {
        MemberType = memberType;
    }
}
