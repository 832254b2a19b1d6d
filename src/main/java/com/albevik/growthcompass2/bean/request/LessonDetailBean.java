/*
 * Holds one lesson detail, an id, a total score and a student name, which objectFromData parses
 * from JSON with Gson.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

public class LessonDetailBean {

    /**
     * The field name is lowercase, so Gson reads and writes it under the key id, while the other
     * keys start with capitals.
     */
    String id;
    private double TotalScore;
    private String StudentName;

    public static LessonDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, LessonDetailBean.class);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double TotalScore) {
        this.TotalScore = TotalScore;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }
}
