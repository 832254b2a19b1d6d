/*
 * Holds one dimension's score for a class report.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import java.io.Serializable;

public class AnalysisReportByClassIndex implements Serializable{

    private String EvaluationDimensionalityId;
    private String EvaluationDimensionalityName;
    /**
     * Primitive, so a dimension with no score in the JSON reads as 0.0, just like a real zero.
     */
    private double Score;

    /**
     * Builds a new Gson per call; the JSON keys must match the capitalized field names exactly, as
     * in "EvaluationDimensionalityId".
     */
    public static AnalysisReportByClassIndex objectFromData(String str) {

        return new Gson().fromJson(str, AnalysisReportByClassIndex.class);
    }

    public String getEvaluationDimensionalityId() {
        return EvaluationDimensionalityId;
    }

    public void setEvaluationDimensionalityId(String EvaluationDimensionalityId) {
        this.EvaluationDimensionalityId = EvaluationDimensionalityId;
    }

    public String getEvaluationDimensionalityName() {
        return EvaluationDimensionalityName;
    }

    public void setEvaluationDimensionalityName(String EvaluationDimensionalityName) {
        this.EvaluationDimensionalityName = EvaluationDimensionalityName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }
}
