/*
 * Holds one class's scores by evaluation dimension: class id and name plus a list of
 * `AnalysisReportByClassIndex` entries. The `objectFromData` factory fills it from JSON.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class AnalysisReportByClassBean implements Serializable {

    private String ClassId;
    private String ClassName;
    /**
     * Package-private with public accessors; its elements are `Serializable` too, so the whole
     * bean can be serialized.
     */
    List<AnalysisReportByClassIndex> EDList;

    public static AnalysisReportByClassBean objectFromData(String str) {

        return new Gson().fromJson(str, AnalysisReportByClassBean.class);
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

    public List<AnalysisReportByClassIndex> getEDList() {
        return EDList;
    }

    public void setEDList(List<AnalysisReportByClassIndex> EDList) {
        this.EDList = EDList;
    }
}
