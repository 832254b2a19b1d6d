/*
 * Holds school, term, student, class, DimensionalityId and WdId values on top of BaseRequest, each
 * through a plain getter and setter.
 */
package com.albevik.growthcompass2.bean.request;

public class GrowthReportRequest extends BaseRequest {

    String SchoolId;
    String TermId;
    String StudentId;
    String ClassId;
    /**
     * DimensionalityId and WdId are independent fields, and setting one never fills the other, so
     * each must be set on its own.
     */
    String DimensionalityId;
    String WdId;

    public String getWdId() {
        return WdId;
    }

    public void setWdId(String wdId) {
        WdId = wdId;
    }

    public String getDimensionalityId() {
        return DimensionalityId;
    }

    public void setDimensionalityId(String dimensionalityId) {
        DimensionalityId = dimensionalityId;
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

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }
}
