/*
 * Carries the selectors for a timetable lookup: school, class, term and teacher ids, a BeginDate
 * to EndDate string range, and an int week number. The accessors store values exactly as given;
 * nothing checks that the dates parse or that BeginDate comes before EndDate.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 文件名：com.albevik.growthcompass2.bean.request
 * 描述：课程表请求bean
 */
public class CourseTableRequest extends BaseRequest {

    String SchoolId;
    private String BeginDate;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    private String EndDate;

    String ClassId;
    String TermId;
    String TeacherId;
    /**
     * WeekNo is a plain int with no bounds check and is 0 until setWeekNo is called.
     */
    int WeekNo;

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int weekNo) {
        WeekNo = weekNo;
    }
}
