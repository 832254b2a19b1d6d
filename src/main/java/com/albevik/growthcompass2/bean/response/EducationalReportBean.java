/*
 * Holds one row that Gson parses from a JSON object, pairing a class and a course with a score and
 * a teacher name. objectFromData does the parsing, and the accessors only copy values.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class EducationalReportBean {

    private String ClassId;
    private String ClassName;
    private String CourseId;
    private String CourseName;
    /**
     * A double, so a fractional JSON score such as 87.5 keeps its fraction.
     */
    private double Score;
    /**
     * Package-private rather than private, yet Gson still fills it from the "TeacherName" key
     * because it maps fields regardless of access.
     */
    String TeacherName;

    public static EducationalReportBean objectFromData(String str) {

        return new Gson().fromJson(str, EducationalReportBean.class);
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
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

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }
}
