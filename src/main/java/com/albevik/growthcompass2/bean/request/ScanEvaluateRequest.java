/*
 * Carries a scanned code's id and int type together with school, term, student, activity and
 * course identifiers and a LastIndexId, on top of BaseRequest. Every field has package access and
 * a plain getter and setter, and no value is checked or derived.
 */
package com.albevik.growthcompass2.bean.request;

public class ScanEvaluateRequest extends BaseRequest {
    /**
     * CodeId and CodeType are kept apart, so setting one never changes the other.
     */
    String CodeId;
    /**
     * CodeType is an int that starts at 0, so 0 also means it was never set.
     */
    int CodeType;
    String SchoolId;
    String TermId;
    String StudentId;
    String ActivityId;
    String CourseId;
    /**
     * LastIndexId is stored as given; nothing here derives it from the other fields or checks it
     * against them.
     */
    String LastIndexId;

    public String getCodeId() {
        return CodeId;
    }

    public void setCodeId(String codeId) {
        CodeId = codeId;
    }

    public int getCodeType() {
        return CodeType;
    }

    public void setCodeType(int codeType) {
        CodeType = codeType;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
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

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getLastIndexId() {
        return LastIndexId;
    }

    public void setLastIndexId(String lastIndexId) {
        LastIndexId = lastIndexId;
    }
}
