/*
 * Top-level Gson result for an index report on one object: its id, name and total score, and two
 * lists of ReportIndexBean entries.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportIndexRoot {


    /**
     * Accepts "list", "List" or "IndexInfoList", so payloads using any of these fill the same
     * field; if several appear, the last one in the JSON wins.
     */
    @SerializedName(alternate = {"List", "IndexInfoList"},value = "list")
    List<ReportIndexBean> list;
    String ClassId;
    private String ObjectId;
    private String ObjectName;
    private double TotalScore;
    /**
     * Filled only from the exact key "ChildrenIndexList", separately from list.
     */
    List<ReportIndexBean> ChildrenIndexList;

    /**
     * Null or empty input returns null, and malformed JSON throws.
     */
    public static ReportIndexRoot objectFromData(String str) {

        return new Gson().fromJson(str, ReportIndexRoot.class);
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public List<ReportIndexBean> getList() {
        return list;
    }

    public void setList(List<ReportIndexBean> list) {
        this.list = list;
    }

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

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double totalScore) {
        TotalScore = totalScore;
    }

    public List<ReportIndexBean> getChildrenIndexList() {
        return ChildrenIndexList;
    }

    public void setChildrenIndexList(List<ReportIndexBean> childrenIndexList) {
        ChildrenIndexList = childrenIndexList;
    }
}
