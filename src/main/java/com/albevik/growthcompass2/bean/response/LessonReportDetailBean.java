/*
 * Holds one lesson report detail row: a count, an evaluation time in two string forms, student and
 * course data, an index name, a double score and two extra strings, parsed from JSON by
 * objectFromData. Nothing converts between fields, so EvaluationTime and EvaluationTimeStr are
 * filled separately and may disagree.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class LessonReportDetailBean {

    /**
     * Package-private like KCMC and Photo; Gson still fills all three by exact field name.
     */
    int Count;
    private String EvaluationTime;
    private String EvaluationTimeStr;
    private String StudentName;
    private String CourseId;
    /**
     * Field and type share the name CourseInfo; Java keeps type and variable names apart, so both
     * this declaration and the accessors compile, and Gson parses the nested JSON object into that
     * type.
     */
    private CourseInfo CourseInfo;
    private String IndexName;
    private double Score;
    String KCMC;
    String Photo;
    /**
     * A fresh Gson parses each call; missing keys leave Count and Score at 0 and the strings null.
     */
    public static LessonReportDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, LessonReportDetailBean.class);
    }

    public String getKCMC() {
        return KCMC;
    }

    public void setKCMC(String kcmc) {
        KCMC = kcmc;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String IndexName) {
        this.IndexName = IndexName;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String EvaluationTime) {
        this.EvaluationTime = EvaluationTime;
    }

    public String getEvaluationTimeStr() {
        return EvaluationTimeStr;
    }

    public void setEvaluationTimeStr(String EvaluationTimeStr) {
        this.EvaluationTimeStr = EvaluationTimeStr;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public CourseInfo getCourseInfo() {
        return CourseInfo;
    }

    public void setCourseInfo(CourseInfo CourseInfo) {
        this.CourseInfo = CourseInfo;
    }


}
