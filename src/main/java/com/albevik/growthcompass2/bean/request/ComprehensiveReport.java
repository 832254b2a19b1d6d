/*
 * Carries school, term and grade identifiers plus an int activity type for a report request; the
 * fields have package access and plain accessors, and ActivityType reads as 0 until
 * setActivityType is called.
 */
package com.albevik.growthcompass2.bean.request;

public class ComprehensiveReport extends BaseRequest {

    String SchoolId;
    String TermId;
    String GradeId;
    int ActivityType;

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

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }
}
