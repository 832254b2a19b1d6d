/*
 * Collects the filters for an evaluation record query (term, school organization, user, activity
 * type, begin and end dates, class, school and id) and can be parsed from JSON with Gson. Only
 * getters and setters follow, so nothing checks that dates are ordered or that ids are present.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

public class EvaluationRecordRequest extends BaseRequest {


    private String TermId;
    private String SchoolOrganizationId;
    private String UserId;
    private int ActivityType;
    /**
     * BeginDate and EndDate are plain strings, so whatever format the caller supplies passes
     * through unchanged.
     */
    private String BeginDate;
    private String EndDate;
    String ClassId;
    String SchoolId;
    String Id;

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * Gson sets private and package-private fields alike by name. ActivityType stays 0 and the
     * strings stay null when the JSON lacks those keys.
     */
    public static EvaluationRecordRequest objectFromData(String str) {

        return new Gson().fromJson(str, EvaluationRecordRequest.class);
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int ActivityType) {
        this.ActivityType = ActivityType;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }
}
