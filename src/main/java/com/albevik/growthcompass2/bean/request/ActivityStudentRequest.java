/*
 * Request body naming a school activity and a member type. Gson sends it with ActivityId and
 * MemberType as the JSON keys.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 校级活动-学生
 */

public class ActivityStudentRequest extends BaseRequest {

    /**
     * ActivityId : 活动Id
     * MemberType : 成员类型
     */

    String ActivityId;
    /**
     * An int, so it goes out as 0 when never set rather than being omitted.
     */
    int MemberType;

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
}
