/*
 * Body of ApiService.getStudentAttendanceReport. BeginTime and EndTime are plain strings that
 * nothing here parses or checks, so the caller must format them.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 学生考勤统计请求
 */
public class StudentAttendanceRequest extends BaseRequest {
    private String ClassId;
    private String TermId;
    private String BeginTime;
    private String EndTime;

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
