/*
 * Pairs one ActivityType with an EvaluationCount, either parsed from JSON by objectFromData or
 * built directly through the two-argument constructor.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class ComprehensiveReportCountInfo {

    private int ActivityType;
    private int EvaluationCount;

    public static ComprehensiveReportCountInfo objectFromData(String str) {

        return new Gson().fromJson(str, ComprehensiveReportCountInfo.class);
    }

    /**
     * Needed because declaring the two-argument constructor removes Java's implicit one; Gson uses
     * it, leaving 0 for any absent key.
     */
    public ComprehensiveReportCountInfo() {
    }

    public ComprehensiveReportCountInfo(int activityType, int evaluationCount) {
        ActivityType = activityType;
        EvaluationCount = evaluationCount;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int ActivityType) {
        this.ActivityType = ActivityType;
    }

    public int getEvaluationCount() {
        return EvaluationCount;
    }

    public void setEvaluationCount(int EvaluationCount) {
        this.EvaluationCount = EvaluationCount;
    }
}
