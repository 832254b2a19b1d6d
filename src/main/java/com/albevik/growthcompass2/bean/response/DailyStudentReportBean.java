/*
 * Groups a list of evaluation records with one score summary; the package-private fields bind to
 * the JSON keys EvaluationContentList and ScoreInfo.
 */
package com.albevik.growthcompass2.bean.response;

import java.util.List;

public class DailyStudentReportBean {
    List<DailyReportDetailBean> EvaluationContentList;
    DailyReportBean ScoreInfo;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<DailyReportDetailBean> getEvaluationContentList() {
        return EvaluationContentList;
    }

    public DailyReportBean getScoreInfo() {
        return ScoreInfo;
    }

    public void setScoreInfo(DailyReportBean scoreInfo) {
        ScoreInfo = scoreInfo;
    }

    public void setEvaluationContentList(List<DailyReportDetailBean> evaluationContentList) {
        EvaluationContentList = evaluationContentList;
    }
}
