/*
 * Identifies an evaluation to revoke and who revokes it, using evaluation id, user id and name,
 * term, school, an id string, course and activity type. It can be parsed from JSON with Gson.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

public class EvaluationRevokeRequest extends BaseRequest {


    private String EvaluationId;
    private String UserId;
    private String TermId;
    private String UserName;
    String SchoolId;
    String Idstr;
    /**
     * courseId starts lower-case, unlike its neighbours, so Gson reads and writes it under the key
     * courseId. getCourseId and setCourseId still use the capitalised method names.
     */
    String courseId;
    int ActivityType;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getIdstr() {
        return Idstr;
    }

    public void setIdstr(String idstr) {
        Idstr = idstr;
    }

    /**
     * Gson matches keys to field names exactly, so JSON must say "courseId" and "Idstr" for those
     * fields to be filled. A JSON key "Id" matches no field and is ignored.
     */
    public static EvaluationRevokeRequest objectFromData(String str) {

        return new Gson().fromJson(str, EvaluationRevokeRequest.class);
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getEvaluationId() {
        return EvaluationId;
    }

    public void setEvaluationId(String EvaluationId) {
        this.EvaluationId = EvaluationId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    /**
     * getId and setId read and write Idstr, the same field as getIdstr and setIdstr. The two pairs
     * are interchangeable, and there is no separate Id field.
     */
    public String getId() {
        return Idstr;
    }

    public void setId(String Id) {
        this.Idstr = Id;
    }
}
