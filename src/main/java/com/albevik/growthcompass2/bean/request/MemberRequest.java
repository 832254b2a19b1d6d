/*
 * Holds the filters of a member query: term, activity, school and class IDs plus a search name.
 * Each is kept as a String with a plain getter and setter.
 */
package com.albevik.growthcompass2.bean.request;

public class MemberRequest extends BaseRequest {
    String TermId;
    String ActivityId;
    String SchoolId;
    private String ClassId;
    /**
     * No trimming or emptiness check happens here, so an empty search name is stored as given.
     */
    private String SearchName;

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }
}
