/*
 * Holds channel, school, class, grade, user type and user id values on top of BaseRequest, and can
 * also be built from a JSON string with Gson.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

public class FeatureRequest extends BaseRequest {

    private String ChannelId;
    private String SchoolId;
    private String ClassId;
    private String GradeId;//年级id
    private int UserType;
    /**
     * Unlike the other fields, UserId is package-private, so same-package code can set it without
     * calling setUserId.
     */
    String UserId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Gson matches JSON keys to field names exactly by default, so a key "SchoolId" fills
     * SchoolId. Missing keys leave fields null or 0, a null argument returns null, and malformed
     * JSON throws JsonSyntaxException.
     */
    public static FeatureRequest objectFromData(String str) {
        return new Gson().fromJson(str, FeatureRequest.class);
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String ChannelId) {
        this.ChannelId = ChannelId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }
}
