/*
 * Holds one evaluated object's result row: its id and name, the grade and class it belongs to, a
 * TotalScore and an IsApproached flag, parsed from JSON by objectFromData with a new Gson
 * instance.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class MoralEvaluationResultBean {


    /**
     * ObjectId : ce9c44cb-566b-4cb5-85f0-6719fd88136c
     * ObjectName : 一班
     * GradeId : 920246d5-8316-46cb-9fee-8c0d4ad6b940
     * ClassId : 9b4819e0-f1c2-4730-94ba-1fefdbc134b2
     * ClassName : 一班
     * TotalScore : 207.000000000000000
     * IsApproached : 1
     */

    private String ObjectId;
    private String ObjectName;
    private String GradeId;
    private String ClassId;
    private String ClassName;
    /**
     * Stored as a double so sample values such as 207.000000000000000 parse without loss; a
     * missing key leaves 0.0.
     */
    private double TotalScore;
    /**
     * Kept as the int the payload sends, such as 1 in the sample; nothing here turns it into a
     * boolean, and a JSON true or false in this key fails the parse.
     */
    private int IsApproached;

    public static MoralEvaluationResultBean objectFromData(String str) {

        return new Gson().fromJson(str, MoralEvaluationResultBean.class);
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String ObjectId) {
        this.ObjectId = ObjectId;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public void setObjectName(String ObjectName) {
        this.ObjectName = ObjectName;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String GradeId) {
        this.GradeId = GradeId;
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

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double TotalScore) {
        this.TotalScore = TotalScore;
    }

    public int getIsApproached() {
        return IsApproached;
    }

    public void setIsApproached(int IsApproached) {
        this.IsApproached = IsApproached;
    }
}
