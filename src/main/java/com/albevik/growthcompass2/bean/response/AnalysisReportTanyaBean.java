/*
 * Holds one row of Tanya statistics: an index's number, id and name, the class and member it
 * concerns, and how many evaluations were counted. `objectFromData` parses a single row from JSON.
 * Every accessor only copies its field.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

/**
 * 探呀统计
 */
public class AnalysisReportTanyaBean {

    /**
     * A missing "IndexNum" key leaves this at 0.
     */
    private int IndexNum;
    private String IndexId;
    private String IndexName;
    private String ClassId;
    private String ClassName;
    private String MemberId;
    private String MemberName;
    /**
     * Also 0 when absent, so a member with no evaluations and a row missing this key look the
     * same.
     */
    private int EvaluationCount;

    /**
     * Parses exactly one row; a JSON array of rows needs a list type instead.
     */
    public static AnalysisReportTanyaBean objectFromData(String str) {

        return new Gson().fromJson(str, AnalysisReportTanyaBean.class);
    }

    public int getIndexNum() {
        return IndexNum;
    }

    public void setIndexNum(int IndexNum) {
        this.IndexNum = IndexNum;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String IndexId) {
        this.IndexId = IndexId;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String IndexName) {
        this.IndexName = IndexName;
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

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    public int getEvaluationCount() {
        return EvaluationCount;
    }

    public void setEvaluationCount(int EvaluationCount) {
        this.EvaluationCount = EvaluationCount;
    }
}
