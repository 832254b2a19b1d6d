/*
 * Groups an analysis text with two lists, per-term scores as SoundMindAnalyzeScore and STSZ
 * entries as SoundMindAnalyzeBean, behind plain accessors. Fields are package-private and the
 * lists are stored and returned by reference, so they are null until set.
 */
package com.albevik.growthcompass2.bean.response;

import java.util.List;

public class SoundMindAnalyze {
    String AnalysisContent;
    List<SoundMindAnalyzeScore> ScoreList;
    List<SoundMindAnalyzeBean> STSZ;

    public String getAnalysisContent() {
        return AnalysisContent;
    }

    public void setAnalysisContent(String analysisContent) {
        AnalysisContent = analysisContent;
    }

    public List<SoundMindAnalyzeScore> getScoreList() {
        return ScoreList;
    }

    public void setScoreList(List<SoundMindAnalyzeScore> scoreList) {
        ScoreList = scoreList;
    }

    public List<SoundMindAnalyzeBean> getSTSZ() {
        return STSZ;
    }

    public void setSTSZ(List<SoundMindAnalyzeBean> STSZ) {
        this.STSZ = STSZ;
    }
}
