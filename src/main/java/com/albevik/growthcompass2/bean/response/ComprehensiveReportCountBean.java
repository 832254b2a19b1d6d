/*
 * Holds per-class counts: class id and name, OrderNumber, a total EvaluationCount and a DetailList
 * of ComprehensiveReportCountInfo entries, each pairing an ActivityType with its own count.
 * objectFromData parses the whole tree, nested list included, with one default Gson.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class ComprehensiveReportCountBean {

    private String ClassId;
    private String ClassName;
    private int OrderNumber;
    private int EvaluationCount;
    /**
     * Null when the JSON has no DetailList key; the entry counts are read as sent and nothing here
     * ties their sum to EvaluationCount.
     */
    private List<ComprehensiveReportCountInfo> DetailList;

    public static ComprehensiveReportCountBean objectFromData(String str) {

        return new Gson().fromJson(str, ComprehensiveReportCountBean.class);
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

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int OrderNumber) {
        this.OrderNumber = OrderNumber;
    }

    public int getEvaluationCount() {
        return EvaluationCount;
    }

    public void setEvaluationCount(int EvaluationCount) {
        this.EvaluationCount = EvaluationCount;
    }

    public List<ComprehensiveReportCountInfo> getDetailList() {
        return DetailList;
    }

    public void setDetailList(List<ComprehensiveReportCountInfo> DetailList) {
        this.DetailList = DetailList;
    }

}
