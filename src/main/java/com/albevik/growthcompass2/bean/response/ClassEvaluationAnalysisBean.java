/*
 * Holds a teacher and course pairing with three integer counts. objectFromData parses it from a
 * JSON string by building a new Gson instance, which writes the private fields by reflection.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class ClassEvaluationAnalysisBean {

    private String TeacherId;
    private String TeacherName;
    private String CourseId;
    private String CourseName;
    /**
     * Count, Count_Delay and Count_No are separate ints; the class neither sums nor compares them,
     * and any one missing from the JSON stays 0.
     */
    private int Count;
    private int Count_Delay;
    private int Count_No;

    /**
     * Gson matches keys to field names exactly, underscores included, so the JSON must use
     * Count_Delay and Count_No. Malformed text throws JsonSyntaxException.
     */
    public static ClassEvaluationAnalysisBean objectFromData(String str) {

        return new Gson().fromJson(str, ClassEvaluationAnalysisBean.class);
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String TeacherId) {
        this.TeacherId = TeacherId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String TeacherName) {
        this.TeacherName = TeacherName;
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

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public int getCount_Delay() {
        return Count_Delay;
    }

    public void setCount_Delay(int Count_Delay) {
        this.Count_Delay = Count_Delay;
    }

    public int getCount_No() {
        return Count_No;
    }

    public void setCount_No(int Count_No) {
        this.Count_No = Count_No;
    }
}
