/*
 * Holds an area id and an area type on top of BaseRequest, and can be built from JSON with Gson.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

public class GradeCourseRequest extends BaseRequest {

    private String AreaId;
    private int AreaType;

    /**
     * JSON keys must match AreaId and AreaType exactly. Missing keys leave null and 0, and
     * malformed JSON throws JsonSyntaxException.
     */
    public static GradeCourseRequest objectFromData(String str) {
        return new Gson().fromJson(str, GradeCourseRequest.class);
    }

    public String getAreaId() {
        return AreaId;
    }

    public void setAreaId(String AreaId) {
        this.AreaId = AreaId;
    }

    public int getAreaType() {
        return AreaType;
    }

    public void setAreaType(int AreaType) {
        this.AreaType = AreaType;
    }
}
