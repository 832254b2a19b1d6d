/*
 * Holds one named entry of a score comparison: a name, the maximum score, and the student's score
 * beside the class and grade averages, all as doubles. objectFromData parses it from JSON with
 * Gson, and StudyReportRoot keeps a list of these as EdsList.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

/**
 * 学业成绩
 */
public class StudyReportRadarBean {

    private String Name;
    /**
     * A missing numeric key leaves its field at 0.0, so a MaxScore of 0 can also mean the value
     * was not sent.
     */
    private double MaxScore;
    private double StudentScore;
    private double ClassAVGScore;
    private double GradeAVGScore;

    public static StudyReportRadarBean objectFromData(String str) {

        return new Gson().fromJson(str, StudyReportRadarBean.class);
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public double getMaxScore() {
        return MaxScore;
    }

    public void setMaxScore(double MaxScore) {
        this.MaxScore = MaxScore;
    }

    public double getStudentScore() {
        return StudentScore;
    }

    public void setStudentScore(double StudentScore) {
        this.StudentScore = StudentScore;
    }

    public double getClassAVGScore() {
        return ClassAVGScore;
    }

    public void setClassAVGScore(double ClassAVGScore) {
        this.ClassAVGScore = ClassAVGScore;
    }

    public double getGradeAVGScore() {
        return GradeAVGScore;
    }

    public void setGradeAVGScore(double GradeAVGScore) {
        this.GradeAVGScore = GradeAVGScore;
    }

}
