/*
 * Holds a score for one evaluation item, keyed by item id and name.
 */
package com.albevik.growthcompass2.bean.response;

public class AfterSchoolBean {

    public String ItemId;
    public String ItemName;
    /**
     * A primitive double, so a missing score reads as 0.0.
     */
    public double Score;

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }
}
