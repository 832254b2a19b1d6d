/*
 * Holds one row of an evaluation result, with an object id and name, a class id and name, and a
 * total score. objectFromData builds it from JSON with Gson, which matches keys to these field
 * names exactly.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class EvaluationResultBean {

    private String ObjectId;                //学生code
    private String ObjectName;              //学生或小组名称
    private String ClassId;                     //班级id
    private String ClassName;                   //班级名称
    /**
     * A double; it stays 0.0 when the JSON has no TotalScore key.
     */
    private double TotalScore;                  //总分

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public void setObjectName(String objectName) {
        ObjectName = objectName;
    }

    /**
     * Uses a fresh Gson on each call. Null input gives null and malformed JSON throws
     * JsonSyntaxException.
     */
    public static EvaluationResultBean objectFromData(String str) {

        return new Gson().fromJson(str, EvaluationResultBean.class);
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
}
