/*
 * Holds a school id, a term id and six int switches on top of BaseRequest, each with a plain
 * getter and setter.
 */
package com.albevik.growthcompass2.bean.request;

public class HomePreviewRequest extends BaseRequest {

    String SchoolId;
    String TermId;
    /**
     * The six Get* ints default to 0 and are stored as given with no check, so any int passes
     * through, not only 0 or 1. A caller that sets none leaves all six at 0.
     */
    int GetEvaluation;
    int GetAward;
    int GetSport;
    int GetRead;
    /**
     * GetStudentSystem and GetClassSystem are separate switches, and setting one leaves the other
     * unchanged.
     */
    int GetStudentSystem;
    int GetClassSystem;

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

    public int getGetEvaluation() {
        return GetEvaluation;
    }

    public void setGetEvaluation(int getEvaluation) {
        GetEvaluation = getEvaluation;
    }

    public int getGetAward() {
        return GetAward;
    }

    public void setGetAward(int getAward) {
        GetAward = getAward;
    }

    public int getGetSport() {
        return GetSport;
    }

    public void setGetSport(int getSport) {
        GetSport = getSport;
    }

    public int getGetRead() {
        return GetRead;
    }

    public void setGetRead(int getRead) {
        GetRead = getRead;
    }

    public int getGetStudentSystem() {
        return GetStudentSystem;
    }

    public void setGetStudentSystem(int getStudentSystem) {
        GetStudentSystem = getStudentSystem;
    }

    public int getGetClassSystem() {
        return GetClassSystem;
    }

    public void setGetClassSystem(int getClassSystem) {
        GetClassSystem = getClassSystem;
    }
}
