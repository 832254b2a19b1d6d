/*
 * Holds one class's score row: class id and name, OrderNumber, Score and AverageScore, filled from
 * JSON by objectFromData through a default Gson whose keys must match the field names exactly.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class ComprehensiveReportExpressionPandectBean {

    private String ClassId;
    private String ClassName;
    private int OrderNumber;
    /**
     * Both scores are doubles, so fractional values survive parsing; an absent key leaves 0.0,
     * which looks the same as a real zero.
     */
    private double Score;
    private double AverageScore;

    public static ComprehensiveReportExpressionPandectBean objectFromData(String str) {

        return new Gson().fromJson(str, ComprehensiveReportExpressionPandectBean.class);
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int OrderNumber) {
        this.OrderNumber = OrderNumber;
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
