/*
 * Carries SchoolId, TermId, ClassId and EDyId strings on top of BaseRequest through plain
 * accessors.
 */
package com.albevik.growthcompass2.bean.request;

public class StudentReportRequest extends BaseRequest {
    String SchoolId;
    String TermId;
    String ClassId;
    String EDyId;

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

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getEDyId() {
        return EDyId;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the setter
     * store the value.
     */
    public void setEDyId(String EDyId) {
        this.EDyId = EDyId;
    }
}
