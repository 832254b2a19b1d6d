/*
 * Holds one student's id, name and four double scores. objectFromData builds it from a JSON string
 * by handing the text to a fresh Gson instance, which writes the private fields directly by
 * reflection rather than through the setters.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class AutonomousManagementBean {

    private String StudentId;
    private String StudentName;
    private double StudentScore;
    private double ClassScore;
    private double SchoolScore;
    private double TotalScore;

    /**
     * Gson matches JSON keys to field names exactly, so keys must read StudentId, StudentScore and
     * so on. A missing score stays 0.0, a missing name stays null, and malformed text throws
     * JsonSyntaxException.
     */
    public static AutonomousManagementBean objectFromData(String str) {

        return new Gson().fromJson(str, AutonomousManagementBean.class);
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }

    public double getStudentScore() {
        return StudentScore;
    }

    public void setStudentScore(double StudentScore) {
        this.StudentScore = StudentScore;
    }

    public double getClassScore() {
        return ClassScore;
    }

    public void setClassScore(double ClassScore) {
        this.ClassScore = ClassScore;
    }

    public double getSchoolScore() {
        return SchoolScore;
    }

    public void setSchoolScore(double SchoolScore) {
        this.SchoolScore = SchoolScore;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double TotalScore) {
        this.TotalScore = TotalScore;
    }
}
