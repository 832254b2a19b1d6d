/*
 * Holds a body-form report: a BMI value, analysis text, term labels, height and weight series as
 * SoundMindFormScore, and score entries as SoundMindScoreInfo. Gson maps BMI and AnalysisContent
 * by field name and the three lists by their @SerializedName keys.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SoundMindForm {
    double BMI ;
    String AnalysisContent;
    @SerializedName("StudentTermHeightWeightList") List<String> termList;
    /**
     * This key is spelled differently from the one above, StudentTermHeightWeightList; each must
     * stay exactly as written, since a mismatch leaves the list null.
     */
    @SerializedName("StudentTermHeighWeighttList") List<SoundMindFormScore> scoreList;
    @SerializedName("StudentphysicalFitnessScoreInfoList") List<SoundMindScoreInfo> scoreInfo;

    public String getAnalysisContent() {
        return AnalysisContent;
    }

    public void setAnalysisContent(String analysisContent) {
        AnalysisContent = analysisContent;
    }

    public List<String> getTermList() {
        return termList;
    }

    public void setTermList(List<String> termList) {
        this.termList = termList;
    }

    public List<SoundMindFormScore> getScoreList() {
        return scoreList;
    }

    public void setScoreList(List<SoundMindFormScore> scoreList) {
        this.scoreList = scoreList;
    }

    public double getBMI() {
        return BMI;
    }

    public void setBMI(double BMI) {
        this.BMI = BMI;
    }

    public List<SoundMindScoreInfo> getScoreInfo() {
        return scoreInfo;
    }

    public void setScoreInfo(List<SoundMindScoreInfo> scoreInfo) {
        this.scoreInfo = scoreInfo;
    }
}
