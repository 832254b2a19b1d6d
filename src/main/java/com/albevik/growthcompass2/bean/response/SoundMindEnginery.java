/*
 * Holds one vital-capacity report: term labels, a capacity value, per-type series as
 * SoundMindEngineryData, fitness score entries as SoundMindEngineryBean, and an analysis text.
 * Gson maps TermList, VitalCapacity and AnalysisContent by field name and the two lists by the
 * keys in @SerializedName. objectFromData runs that parse on a JSON string.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SoundMindEnginery {
    List<String> TermList;
    double VitalCapacity;
    @SerializedName("VitalCapacityInfoList") List<SoundMindEngineryData> dataList;
    /**
     * The lower-case p in this key must stay as written, since Gson matches keys case-sensitively
     * and a mismatch leaves infoList null.
     */
    @SerializedName("StudentphysicalFitnessScoreAPIInfoList") List<SoundMindEngineryBean> infoList;
    String AnalysisContent;


    public static SoundMindEnginery objectFromData(String str) {

        return new Gson().fromJson(str, SoundMindEnginery.class);
    }

    public String getAnalysisContent() {
        return AnalysisContent;
    }

    public void setAnalysisContent(String analysisContent) {
        AnalysisContent = analysisContent;
    }

    public List<String> getTermList() {
        return TermList;
    }

    public void setTermList(List<String> termList) {
        TermList = termList;
    }

    public double getVitalCapacity() {
        return VitalCapacity;
    }

    public void setVitalCapacity(double vitalCapacity) {
        VitalCapacity = vitalCapacity;
    }

    public List<SoundMindEngineryData> getDataList() {
        return dataList;
    }

    public void setDataList(List<SoundMindEngineryData> dataList) {
        this.dataList = dataList;
    }

    public List<SoundMindEngineryBean> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<SoundMindEngineryBean> infoList) {
        this.infoList = infoList;
    }
}
