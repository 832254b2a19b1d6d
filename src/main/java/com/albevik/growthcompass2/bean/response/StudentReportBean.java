/*
 * Holds one student's entry in a report: id, name, a photograph string and a numeric score. The
 * fields are public and also have getters and setters. Nothing here parses or checks the values,
 * and Score stays 0.0 until set.
 */
package com.albevik.growthcompass2.bean.response;

public class StudentReportBean {
    public String StudentId;
    public String StudentName;
    public String Photograph;
    public double Score;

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

    public String getPhotograph() {
        return Photograph;
    }

    public void setPhotograph(String photograph) {
        Photograph = photograph;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }
}
