/*
 * Holds term, school and activity IDs, an int activity type, and a begin and an end date kept as
 * strings. objectFromData builds an instance from JSON with Gson, and the setters let callers fill
 * it by hand.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

public class MoralTopRequest extends BaseRequest {

    String TermId;
    String SchoolId;
    int ActivityType;

    /**
     * The dates stay text, and no format or order between BeginDate and EndDate is checked here.
     */
    private String BeginDate;
    private String EndDate;
    private String ActivityId;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public static MoralTopRequest objectFromData(String str) {

        return new Gson().fromJson(str, MoralTopRequest.class);
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }
}
