/*
 * Bundles user, activity, theme-activity, class-teacher and school identifiers with two int codes,
 * each behind a plain getter and setter, on top of BaseRequest's members. Eight fields are
 * private, but SchoolId and SCObjectType have package access, so other classes in this package can
 * change those two without the setters.
 */
package com.albevik.growthcompass2.bean.request;

public class RevokeRequest extends BaseRequest {
    /**
     * Ids and ActivityContentIds each hold possibly several identifiers in one String rather than
     * a list; any separator is up to the code that builds and reads them.
     */
    private String Ids;
    private String UserId;
    /**
     * MemberType and SCObjectType are ints that start at 0, so an unset value cannot be told apart
     * from 0.
     */
    private int MemberType;
    private String ActivityId;
    private String UserName;
    private String ThemeActivityId;
    private String ClassTeacherId;
    private String ActivityContentIds;
    String SchoolId;
    int SCObjectType;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public int getSCObjectType() {
        return SCObjectType;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is required; without it
     * the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setSCObjectType(int SCObjectType) {
        this.SCObjectType = SCObjectType;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int memberType) {
        MemberType = memberType;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getIds() {
        return Ids;
    }

    public void setIds(String ids) {
        Ids = ids;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getClassTeacherId() {
        return ClassTeacherId;
    }

    public void setClassTeacherId(String classTeacherId) {
        ClassTeacherId = classTeacherId;
    }

    public String getThemeActivityId() {
        return ThemeActivityId;
    }

    public void setThemeActivityId(String themeActivityId) {
        ThemeActivityId = themeActivityId;
    }

    public String getActivityContentIds() {
        return ActivityContentIds;
    }

    public void setActivityContentIds(String activityContentIds) {
        ActivityContentIds = activityContentIds;
    }

}
