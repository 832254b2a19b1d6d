/*
 * Holds one course's results: course id and name, the student's own score beside the class and
 * grade averages, and a Level string. objectFromData parses it from JSON with Gson.
 * StudyReportRoot uses this type for both its end-of-term list and its combined result list.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class StudyReportBean {

    private String CourseId;
    private String CourseName;
    private double PersonScore;
    private double ClassAVGScore;
    private double GradeAVGScore;
    /**
     * Package-private, unlike the other fields, but Gson still fills it from the JSON key Level;
     * it stays null when that key is absent.
     */
    String Level;

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }


    public static StudyReportBean objectFromData(String str) {

        return new Gson().fromJson(str, StudyReportBean.class);
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public double getPersonScore() {
        return PersonScore;
    }

    public void setPersonScore(double PersonScore) {
        this.PersonScore = PersonScore;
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
