/*
 * Holds homework list filters on top of BaseRequest: a begin and end time, a single DateTime,
 * student, term, creator, school and class ids, an Id and an assignment status. It can also be
 * built from JSON with Gson.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

public class HomeworkListRequest extends BaseRequest {

    String BeginTime;
    String EndTime;
    /**
     * StudentId, TermId and CreateUserId are private while the rest are package-private, so only
     * the package-private ones can be written by same-package code without a setter.
     */
    private String StudentId;
    private String TermId;
    private String CreateUserId;
    String SchoolId;
    String ClassId;
    String Id;
    /**
     * AssignmentStatus defaults to 0 and is stored as given with no range check.
     */
    int AssignmentStatus;
    /**
     * DateTime is independent of BeginTime and EndTime, and no setter keeps them consistent, so a
     * request can carry both a single date and a range at once.
     */
    String DateTime;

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

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getAssignmentStatus() {
        return AssignmentStatus;
    }

    public void setAssignmentStatus(int AssignmentStatus) {
        this.AssignmentStatus = AssignmentStatus;
    }

    /**
     * JSON keys must match field names exactly, such as "AssignmentStatus". Absent keys leave null
     * or 0, a null string returns null, and malformed JSON throws JsonSyntaxException.
     */
    public static HomeworkListRequest objectFromData(String str) {
        return new Gson().fromJson(str, HomeworkListRequest.class);
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String DateTime) {
        this.DateTime = DateTime;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getTermId() {
        return TermId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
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
}
