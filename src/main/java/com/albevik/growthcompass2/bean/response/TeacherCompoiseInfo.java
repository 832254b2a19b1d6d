/*
 * Holds one named dimension with its Score and AverageScore, parsed from JSON by objectFromData or
 * set field by field.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class TeacherCompoiseInfo{

    private String DimensionalityName;
    /**
     * Score and AverageScore read as 0.0 when their keys are missing.
     */
    private double Score;
    private double AverageScore;

    /**
     * Builds a fresh Gson on each call; null or empty input yields null, and malformed text
     * throws.
     */
    public static TeacherCompoiseInfo objectFromData(String str) {

        return new Gson().fromJson(str, TeacherCompoiseInfo.class);
    }

    public String getDimensionalityName() {
        return DimensionalityName;
    }

    public void setDimensionalityName(String DimensionalityName) {
        this.DimensionalityName = DimensionalityName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public double getAverageScore() {
        return AverageScore;
    }

    public void setAverageScore(double AverageScore) {
        this.AverageScore = AverageScore;
    }
}
