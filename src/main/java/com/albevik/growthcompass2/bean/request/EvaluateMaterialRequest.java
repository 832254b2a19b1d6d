/*
 * Describes a query for evaluation material by school, term, class, student, index, activity and
 * course, bounded by a begin and end time and a unit count. It also declares the TYPE_ int codes.
 * The ActivityType setter stores any int without checking it against those codes, and unset ints
 * default to 0.
 */
package com.albevik.growthcompass2.bean.request;

public class EvaluateMaterialRequest extends BaseRequest {

    String SchoolId;
    String TermId;
    String ClassId;
    String StudentId;
    String IndexId;
    String ActivityId;
    int ActivityType;
    int PeriodType;
    /**
     * BeginTime and EndTime are strings with no format or order check; an end earlier than the
     * begin is stored as given.
     */
    String BeginTime;
    String EndTime;
    int UnitNum;
    String CourseId;

    /**
     * These are compile-time constants, so their values are copied into any class that uses them.
     * Changing a value only takes effect in those classes once they are recompiled. Values 5 and 6
     * are not declared here, so the sequence jumps from TYPE_PERSON at 4 to TYPE_AFTER_SCHOOL at
     * 7.
     */
    public static final int TYPE_LESSON = 1;//课堂表现
    public static final int TYPE_MORAL = 2;//德育积分
    public static final int TYPE_CLASS = 3;//班级事务
    public static final int TYPE_PERSON = 4;//个人台账
    public static final int TYPE_AFTER_SCHOOL = 7;//课后服务
    public static final int TYPE_THEME = 8;//课后服务分主题活动和社团课程


    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public int getUnitNum() {
        return UnitNum;
    }

    public void setUnitNum(int unitNum) {
        UnitNum = unitNum;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }

    public int getPeriodType() {
        return PeriodType;
    }

    public void setPeriodType(int periodType) {
        PeriodType = periodType;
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
