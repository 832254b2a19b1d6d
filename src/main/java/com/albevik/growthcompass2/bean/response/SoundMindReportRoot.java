/*
 * Groups one report record: an analysis text, string identifiers for the record, student, term,
 * school and school organization, a creation time held as a plain string, and a list of
 * SoundMindReportBean entries. It has no parser or logic of its own; the package-private fields
 * are filled directly or through the setters, and every getter hands back the stored value as is.
 */
package com.albevik.growthcompass2.bean.response;

import java.util.List;

public class SoundMindReportRoot {

    String AnalysisContent;
    String Id;
    String StudentId;
    String TermId;
    String SchoolId;
    String SchoolOrganizationId;
    String CreateTime;
    /**
     * Stays null until something sets it, and the getter returns this same list reference, so
     * callers must check for null, and changing the returned list changes this object's list.
     */
    List<SoundMindReportBean> PhysicaExaminationAPITypeList;

    public String getAnalysisContent() {
        return AnalysisContent;
    }

    public void setAnalysisContent(String AnalysisContent) {
        this.AnalysisContent = AnalysisContent;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public List<SoundMindReportBean> getPhysicaExaminationAPITypeList() {
        return PhysicaExaminationAPITypeList;
    }

    public void setPhysicaExaminationAPITypeList(List<SoundMindReportBean> PhysicaExaminationAPITypeList) {
        this.PhysicaExaminationAPITypeList = PhysicaExaminationAPITypeList;
    }
}
