/*
 * Holds an activity id plus a begin date and an end date as strings, and can be rebuilt from JSON
 * with Gson using exact field names as keys.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

public class PlaningDetailRequest extends BaseRequest {

    /**
     * A new Gson is created on each call. Null input returns null, and malformed JSON throws.
     */
    public static PlaningDetailRequest objectFromData(String str) {
        return new Gson().fromJson(str, PlaningDetailRequest.class);
    }

    private String ActivityId;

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

    private String BeginDate;

    private String EndDate;

}
