/*
 * Holds the school organization, term, course, user, school, activity type and PEOType for an
 * evaluation request, and can be parsed from JSON with Gson; it does nothing beyond field access.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

public class EvaluationRequest extends BaseRequest{


    String SchoolOrganizationId;
    String TermId;
    String CourseId;
    private String UserId;
    private String SchoolId;
    private int ActivityType;
    /**
     * PEOType and ActivityType default to 0 when neither a setter nor the JSON supplies a value.
     */
    private int PEOType;

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    /**
     * Gson binds keys to these exact names, PEOType included, so the JSON must use the same
     * capitalisation for a value to land. Unmatched keys are skipped.
     */
    public static EvaluationRequest objectFromData(String str) {

        return new Gson().fromJson(str, EvaluationRequest.class);
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int ActivityType) {
        this.ActivityType = ActivityType;
    }

    public int getPEOType() {
        return PEOType;
    }

    public void setPEOType(int PEOType) {
        this.PEOType = PEOType;
    }
}
