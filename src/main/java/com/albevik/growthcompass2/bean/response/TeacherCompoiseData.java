/*
 * Holds one class's scores and its list of per-dimension entries; objectFromData parses a JSON
 * string through Gson, which fills ClassDimDataList with TeacherCompoiseInfo objects because of
 * the list's declared element type.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class TeacherCompoiseData {

    private String ClassId;
    private String ClassName;
    /**
     * Doubles default to 0.0 when the key is absent, so a zero score and a missing one look the
     * same.
     */
    private double OffsetScore;
    private double TotalScore;
    /**
     * Stays null, not empty, when the JSON has no such key, so callers must check before
     * iterating.
     */
    private List<TeacherCompoiseInfo> ClassDimDataList;

    public static TeacherCompoiseData objectFromData(String str) {

        return new Gson().fromJson(str, TeacherCompoiseData.class);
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

    public double getOffsetScore() {
        return OffsetScore;
    }

    public void setOffsetScore(double OffsetScore) {
        this.OffsetScore = OffsetScore;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double TotalScore) {
        this.TotalScore = TotalScore;
    }

    public List<TeacherCompoiseInfo> getClassDimDataList() {
        return ClassDimDataList;
    }

    public void setClassDimDataList(List<TeacherCompoiseInfo> ClassDimDataList) {
        this.ClassDimDataList = ClassDimDataList;
    }


}
