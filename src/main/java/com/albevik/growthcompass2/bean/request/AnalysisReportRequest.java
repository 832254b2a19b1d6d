/*
 * Request body for an analysis report. It is scoped by group, grade, term and school, and adds a
 * period type, a statistics level and a sort flag. It implements Serializable and is also written
 * as JSON by the inherited toJson.
 */
package com.albevik.growthcompass2.bean.request;

import java.io.Serializable;

public class AnalysisReportRequest extends BaseRequest implements Serializable{

    /**
     * GradeId : 年级Id
     * TermId : 学期Id
     * SchoolId : 学校Id
     */
    String GroupId;
    String GradeId;
    String TermId;
    String SchoolId;
    /**
     * PeriodType, CapacityType and IsDescending are ints, so each goes out as 0 when unset. For
     * CapacityType, 0 lies outside the 1 to 3 range listed below. IsDescending is sent as a
     * number, not as true or false.
     */
    int PeriodType;

    /**
     *  统计类型 1--班级统计  2--年级统计 3--学校统计
     */
    int CapacityType;
    /**
     *  班级降序
     */
    int IsDescending;

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public int getCapacityType() {
        return CapacityType;
    }

    public void setCapacityType(int capacityType) {
        CapacityType = capacityType;
    }

    public int getIsDescending() {
        return IsDescending;
    }

    public void setIsDescending(int isDescending) {
        IsDescending = isDescending;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public int getPeriodType() {
        return PeriodType;
    }

    public void setPeriodType(int periodType) {
        PeriodType = periodType;
    }
}
