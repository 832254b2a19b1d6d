/*
 * One shared body for ApiService.loadTeacherReport and loadTeacherCompoiseReport, so a single
 * filled instance can serve both reports. The setters store values without validation, fields left
 * unset stay null, and the time range is passed as unparsed strings.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 教师报告请求
 */
public class TeacherReportRequest extends BaseRequest {
    private String SchoolId;
    private String TermId;
    private String GradeId;
    private String ClassId;
    private String TeacherId;
    private String BeginTime;
    private String EndTime;

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
