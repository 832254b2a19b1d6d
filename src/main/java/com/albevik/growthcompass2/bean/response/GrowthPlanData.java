/*
 * One named growth count parsed from JSON by Gson, held as an element of GrowthReportRoot's list.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class GrowthPlanData {

    /**
     * A double accepts both 3 and 3.5 from JSON, where an int field would make Gson fail on the
     * fraction.
     */
    private double GrowthCount;
    private String GrowthName;

    public static GrowthPlanData objectFromData(String str) {

        return new Gson().fromJson(str, GrowthPlanData.class);
    }

    public double getGrowthCount() {
        return GrowthCount;
    }

    public void setGrowthCount(double GrowthCount) {
        this.GrowthCount = GrowthCount;
    }

    public String getGrowthName() {
        return GrowthName;
    }

    public void setGrowthName(String GrowthName) {
        this.GrowthName = GrowthName;
    }
}
