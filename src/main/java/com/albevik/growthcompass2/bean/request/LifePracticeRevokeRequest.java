/*
 * Bundles a term ID, two int research type codes, a user ID and a ContentIds string, and
 * objectFromData fills the same fields from JSON with Gson.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

/**
 * 撤销审核
 */

public class LifePracticeRevokeRequest extends BaseRequest{

    private String TermId;
    private int ResearchType;
    private int ResearchActivityType;
    private String UserId;
    String ContentIds;

    public String getContentIds() {
        return ContentIds;
    }

    public void setContentIds(String contentIds) {
        ContentIds = contentIds;
    }

    /**
     * Only keys spelled exactly like the fields, such as TermId and ContentIds, are read. Gson
     * ignores unknown keys, and missing ones leave nulls or 0.
     */
    public  static LifePracticeRevokeRequest objectFromData(String str) {

        return new Gson().fromJson(str, LifePracticeRevokeRequest.class);
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public int getResearchActivityType() {
        return ResearchActivityType;
    }

    public void setResearchActivityType(int ResearchActivityType) {
        this.ResearchActivityType = ResearchActivityType;
    }

    public int getResearchType() {
        return ResearchType;
    }

    public void setResearchType(int ResearchType) {
        this.ResearchType = ResearchType;
    }
}
