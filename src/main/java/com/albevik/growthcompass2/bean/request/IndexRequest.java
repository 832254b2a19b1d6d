/*
 * Holds the values for an index query: activity, teacher and object IDs, the ParentCode item ID,
 * an int activity type, an Id and a grade ID. objectFromData rebuilds one from JSON with Gson,
 * matching keys to the exact field names, and each field also has a getter and setter.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

public class IndexRequest extends BaseRequest {

    private String ActivityId;
    private String TeacherId;
    private String ObjectId;
    /**
     * 项id(二级项id)
     */
    String ParentCode;
    /**
     * As a primitive, ActivityType is 0, never null, when the JSON omits it or no setter runs.
     */
    private int ActivityType;
    String Id;
    String GradeId;

    public static IndexRequest objectFromData(String str) {

        return new Gson().fromJson(str, IndexRequest.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getParentCode() {
        return ParentCode;
    }

    public void setParentCode(String parentCode) {
        ParentCode = parentCode;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }
}
