/*
 * Holds course, school, activity type, teacher and class values on top of BaseRequest. CourseId
 * can be written through either of two setters, so whichever setter was called last decides what
 * both getters return.
 */
package com.albevik.growthcompass2.bean.request;

public class FirstIndexRequest extends BaseRequest{

    String CourseId;
    String SchoolId;
    /**
     * ActivityType is 0 until set, and nothing here checks its range.
     */
    int ActivityType;
    String TeacherId;
    String ClassId;

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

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

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    // alias accessors for CourseId
    public String getCourserId() {
        return CourseId;
    }

    /**
     * For example, setCourseId("c1") followed by setCourserId("c2") leaves both getCourseId() and
     * getCourserId() returning "c2".
     */
    public void setCourserId(String courserId) {
        this.CourseId = courserId;
    }
}
