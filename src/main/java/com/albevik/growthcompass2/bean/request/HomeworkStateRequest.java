/*
 * Holds the values of a homework-state request as a plain bean: a school ID, the IDs as one
 * string, an int status, a deadline kept as text, and the acting user's ID and name. Each field
 * has one getter and one setter.
 */
package com.albevik.growthcompass2.bean.request;

public class HomeworkStateRequest extends BaseRequest {
    String SchoolId;
    String Ids;//作业ID
    /**
     * Because this is a primitive int, it reads 0 until setAssignmentStatus runs.
     */
    int AssignmentStatus;//作业状态
    /**
     * Stored as a String, so no date format is checked here.
     */
    String DeadLine;//截止时间
    String UserId;
    String UserName;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getIds() {
        return Ids;
    }

    public void setIds(String ids) {
        Ids = ids;
    }

    public int getAssignmentStatus() {
        return AssignmentStatus;
    }

    public void setAssignmentStatus(int assignmentStatus) {
        AssignmentStatus = assignmentStatus;
    }

    public String getDeadLine() {
        return DeadLine;
    }

    public void setDeadLine(String deadLine) {
        DeadLine = deadLine;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
