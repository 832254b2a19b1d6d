/*
 * Holds one named score parsed from a JSON object by objectFromData; Score is a double, so
 * fractional values such as 87.5 survive, and a missing Score key leaves 0.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class DimensionReportBean {

    private String Name;
    private double Score;

    public static DimensionReportBean objectFromData(String str) {

        return new Gson().fromJson(str, DimensionReportBean.class);
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }
}
