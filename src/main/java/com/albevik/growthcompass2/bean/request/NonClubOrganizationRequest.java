/*
 * Holds activity, term and school IDs plus an int MultiSchoolType, each with a getter and setter.
 */
package com.albevik.growthcompass2.bean.request;

public class NonClubOrganizationRequest extends BaseRequest{
    private String ActivityId;
    String TermId;
    private String SchoolId;
    /**
     * MultiSchoolType is 0 unless set, and the class checks none of its fields.
     */
    private int MultiSchoolType;

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int multiSchoolType) {
        MultiSchoolType = multiSchoolType;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }
}
