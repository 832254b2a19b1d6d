/*
 * Body of ApiService.getPersonReports. It has setters only, so callers fill in the school, term,
 * class and PeriodType before sending and never read them back.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 个人报告列表请求
 */
public class PersonReportRequest extends BaseRequest {
    private String SchoolId;
    private String TermId;
    private String ClassId;
    private int PeriodType;

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public void setPeriodType(int periodType) {
        PeriodType = periodType;
    }
}
