/*
 * Carries the filters and labels for a report query: school, class, teacher, student, term,
 * activity, course, index and object ids, some display names, a StartDate to EndDate range and
 * several int codes. Every field has a plain getter and setter that store the value unchanged. The
 * class implements Serializable, so a filled request can be passed through Java serialization. No
 * method links fields together, so the caller decides which fields a given call needs.
 */
package com.albevik.growthcompass2.bean.request;

import java.io.Serializable;

public class DailyReportRequest extends BaseRequest implements Serializable {
    /**
     * Most fields have package access, so classes in this package can bypass the accessors;
     * UserId, StartDate and EndDate are private and can be reached only through their accessors.
     */
    String SchoolId;
    String TeacherId;
    String StudentId;
    String TermId;
    String ActivityId;

    String ClassId;
    String CourseName;

    /**
     * studentName is separate from StudentId, and setting one never updates the other.
     */
    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    String studentName;
    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getEvaluationIndexId() {
        return EvaluationIndexId;
    }

    public void setEvaluationIndexId(String evaluationIndexId) {
        EvaluationIndexId = evaluationIndexId;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public void setObjectName(String objectName) {
        ObjectName = objectName;
    }

    String ClassName;
    String EvaluationIndexId;
    String ObjectName;

    private String UserId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    /**
     * StartDate and EndDate are raw strings; nothing here parses them or checks their order.
     */
    private String StartDate;
    private String EndDate;

    public int getEvaluationObjectType() {
        return EvaluationObjectType;
    }

    public void setEvaluationObjectType(int evaluationObjectType) {
        EvaluationObjectType = evaluationObjectType;
    }

    /**
     * EvaluationObjectType, memberType, PeriodType and MarkType are int codes with no range
     * checks, and each reads as 0 until it is set.
     */
    int EvaluationObjectType;

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    int memberType;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    String description;

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getRoleByTeacher() {
        return RoleByTeacher;
    }

    public void setRoleByTeacher(String roleByTeacher) {
        RoleByTeacher = roleByTeacher;
    }

    String RoleByTeacher;
    /**
     * courseId and CourseName are independent fields, so the id and the name are set separately
     * and nothing checks that they match.
     */
    String courseId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public int getPeriodType() {
        return PeriodType;
    }

    public void setPeriodType(int periodType) {
        PeriodType = periodType;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int markType) {
        MarkType = markType;
    }

    int PeriodType;
    int MarkType;

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    /**
     * IndexId and EvaluationIndexId are two separate fields with their own accessors; setting one
     * leaves the other unchanged.
     */
    String IndexId;

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }

    /**
     * ObjectId and ObjectName are likewise set independently, and neither is derived from the
     * other.
     */
    String ObjectId;

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }
}
