/*
 * Carries SchoolId, TermId, ClassId and an int WeekNo on top of BaseRequest, with a plain getter
 * and setter for each.
 */
package com.albevik.growthcompass2.bean.request;

public class StudentCompoiseRankRequest extends BaseRequest {
    String SchoolId;
    String TermId;
    String ClassId;
    /**
     * WeekNo starts at 0 and is not range-checked, so negative or very large values pass through
     * exactly as set.
     */
    int WeekNo;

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

    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int weekNo) {
        WeekNo = weekNo;
    }

}
