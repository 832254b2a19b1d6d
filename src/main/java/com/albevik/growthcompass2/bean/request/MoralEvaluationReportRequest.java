/*
 * Holds the filters of a moral evaluation report request: index, school, class and term IDs plus
 * int period and activity type codes, each with a getter and setter. It extends BaseRequest and
 * implements Serializable, and nothing here checks the values.
 */
package com.albevik.growthcompass2.bean.request;

import java.io.Serializable;

public class MoralEvaluationReportRequest extends BaseRequest implements Serializable {
    String IndexId;
    String SchoolId;
    String ClassId;
    String TermId;
    /**
     * PeriodType and ActivityType are primitives, so they read 0 until set.
     */
    int PeriodType;
    int ActivityType;

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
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

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public int getPeriodType() {
        return PeriodType;
    }

    public void setPeriodType(int periodType) {
        PeriodType = periodType;
    }
}
