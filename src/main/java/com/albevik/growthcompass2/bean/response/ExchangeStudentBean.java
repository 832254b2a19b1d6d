/*
 * Holds one student's id, name, photo and score, built from JSON by objectFromData; the getters
 * and setters only read and write those four fields.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class ExchangeStudentBean {

    private String Photo;
    private double Score;
    private String StudentId;
    private String StudentName;

    /**
     * A fresh Gson matches JSON keys to the capitalised field names exactly, so a key such as
     * "studentId" leaves StudentId null; a null input string returns null.
     */
    public static ExchangeStudentBean objectFromData(String str) {

        return new Gson().fromJson(str, ExchangeStudentBean.class);
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }
}
