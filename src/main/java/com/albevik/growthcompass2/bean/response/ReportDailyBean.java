/*
 * Models one node of a daily report's index tree parsed by Gson: an id, a name, a score and child
 * nodes of the same type, so a parsed object can nest to any depth.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportDailyBean {


    /**
     * Reads "IndexId" or any alternate key, and the last one present in the JSON wins; serializing
     * writes "IndexId". The name field below follows the same rule.
     */
    @SerializedName(alternate = {"FirstIndex","SecondIndex","firstIndex"},value = "IndexId")
    private String id;
    @SerializedName( alternate = {"FirstIndexName","SecondIndexName","firstIndexName"},value = "IndexName")
    private String name;
    private double IndexScore;
    private List<ReportDailyBean> ClassSecondIndexInfoList;

    /**
     * Without annotations, Gson matches these to keys spelled exactly like the field names, and
     * missing numbers stay 0.
     */
    double sumNumber;
    int MarkType;
    String EvaluationIndex;

    /**
     * A null or empty string yields null, and malformed JSON throws.
     */
    public static ReportDailyBean objectFromData(String str) {

        return new Gson().fromJson(str, ReportDailyBean.class);
    }

    public String getEvaluationIndex() {
        return EvaluationIndex;
    }

    public void setEvaluationIndex(String evaluationIndex) {
        EvaluationIndex = evaluationIndex;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int markType) {
        MarkType = markType;
    }

    public double getSumNumber() {
        return sumNumber;
    }

    public void setSumNumber(double sumNumber) {
        this.sumNumber = sumNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getIndexScore() {
        return IndexScore;
    }

    public void setIndexScore(double indexScore) {
        IndexScore = indexScore;
    }

    public List<ReportDailyBean> getClassSecondIndexInfoList() {
        return ClassSecondIndexInfoList;
    }

    public void setClassSecondIndexInfoList(List<ReportDailyBean> classSecondIndexInfoList) {
        ClassSecondIndexInfoList = classSecondIndexInfoList;
    }
}
