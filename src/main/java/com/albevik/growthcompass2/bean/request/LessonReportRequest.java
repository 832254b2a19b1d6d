/*
 * Collects the filters of a subject growth report request as a plain bean, with a getter and
 * setter per field. It holds school, student, index, class, course, term, teacher and activity
 * IDs, a course name, an object ID, and int codes for activity type, unit number, period type and
 * member type. Nothing is checked or derived here, and each setter stores its argument as given.
 * It extends BaseRequest and implements Serializable.
 */
package com.albevik.growthcompass2.bean.request;

import java.io.Serializable;

/**
 * 学科成长报告 请求
 */
public class LessonReportRequest extends BaseRequest implements Serializable {
    String SchoolId;
    String StudentId;
    String IndexId;
    /**
     * The int fields start at 0, so a request that never sets ActivityType, UnitNum, PeriodType or
     * MemberType carries 0 for each rather than leaving them out.
     */
    int ActivityType;
    String objectId;//选择参加的活动   活动对应的ID即可，即班级ID、课程ID、学号、教师ID
    String ClassId;
    String CourseId;
    String CourseName;
    String TermId;
    int UnitNum;
    int PeriodType;
    int MemberType;
    /**
     * objectId and activityId start in lowercase, unlike their neighbours, so any mapping by field
     * name, such as Gson's default, uses the keys objectId and activityId.
     */
    String activityId;
    String TeacherId;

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

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public int getUnitNum() {
        return UnitNum;
    }

    public void setUnitNum(int unitNum) {
        UnitNum = unitNum;
    }

    public int getPeriodType() {
        return PeriodType;
    }

    public void setPeriodType(int periodType) {
        PeriodType = periodType;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int memberType) {
        MemberType = memberType;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }
}
