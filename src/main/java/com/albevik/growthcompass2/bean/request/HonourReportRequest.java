/*
 * Holds the query values of an honour growth report request as a plain bean: school, class and
 * student IDs, a date range as two strings, a search name, term, WdId and LevelId identifiers, and
 * the int xjType. Every field has a matching getter and setter, and nothing is validated, so empty
 * or null values pass through unchanged. It extends BaseRequest and implements Serializable, so an
 * instance can be passed wherever either type is expected.
 */
package com.albevik.growthcompass2.bean.request;

import java.io.Serializable;

/**
 * 荣誉成长报告入参
 */
public class HonourReportRequest extends BaseRequest implements Serializable{
    String Id;
    String SchoolId;
    String ClassId;
    String StudentId;
    /**
     * StartDate and EndDate are free text, and no ordering between them is enforced here.
     */
    String StartDate;
    String EndDate;
    int xjType;
    String SearchName;
    String TermId;
    String WdId;
    String LevelId;

    public String getLevelId() {
        return LevelId;
    }

    public void setLevelId(String levelId) {
        LevelId = levelId;
    }

    public String getWdId() {
        return WdId;
    }

    public void setWdId(String wdId) {
        WdId = wdId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public int getXjType() {
        return xjType;
    }

    public void setXjType(int xjType) {
        this.xjType = xjType;
    }

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }
}
