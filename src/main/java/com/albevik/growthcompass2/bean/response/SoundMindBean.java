/*
 * Holds three whole-number scores, an analysis text and a nested duration record, parsed from JSON
 * with Gson. Most fields take the JSON key of their own name, but the nested record is read from
 * the key StudentTermDurationAPIInfo through @SerializedName and exposed as infoBean.
 * objectFromData on each class creates a new Gson per call, so the outer object or the nested
 * record can be parsed on its own.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SoundMindBean {

    private int VitalCapacityScore;
    private int HeightWeightBMIScore;
    private int STSZScore;
    String  AnalysisContent;
    /**
     * Without this annotation Gson would look for a key named infoBean; the annotation keeps the
     * Java name short while matching the response key exactly, and a missing key leaves infoBean
     * null.
     */
    @SerializedName("StudentTermDurationAPIInfo")
    private StudentTermDurationAPIInfoBean infoBean;

    public static SoundMindBean objectFromData(String str) {

        return new Gson().fromJson(str, SoundMindBean.class);
    }

    public String getAnalysisContent() {
        return AnalysisContent;
    }

    public void setAnalysisContent(String analysisContent) {
        AnalysisContent = analysisContent;
    }

    public int getVitalCapacityScore() {
        return VitalCapacityScore;
    }

    public void setVitalCapacityScore(int VitalCapacityScore) {
        this.VitalCapacityScore = VitalCapacityScore;
    }

    public int getHeightWeightBMIScore() {
        return HeightWeightBMIScore;
    }

    public void setHeightWeightBMIScore(int HeightWeightBMIScore) {
        this.HeightWeightBMIScore = HeightWeightBMIScore;
    }

    public int getSTSZScore() {
        return STSZScore;
    }

    public void setSTSZScore(int STSZScore) {
        this.STSZScore = STSZScore;
    }

    public StudentTermDurationAPIInfoBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(StudentTermDurationAPIInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    /**
     * Static nested, so it can be created and parsed on its own through its objectFromData without
     * an outer instance.
     */
    public static class StudentTermDurationAPIInfoBean {

        private double Duration;
        private double MaxDuration;
        private double GradeDuration;
        private String AnalysisContent;

        public static StudentTermDurationAPIInfoBean objectFromData(String str) {

            return new Gson().fromJson(str, StudentTermDurationAPIInfoBean.class);
        }

        public double getDuration() {
            return Duration;
        }

        public void setDuration(double Duration) {
            this.Duration = Duration;
        }

        public double getMaxDuration() {
            return MaxDuration;
        }

        public void setMaxDuration(double MaxDuration) {
            this.MaxDuration = MaxDuration;
        }

        public double getGradeDuration() {
            return GradeDuration;
        }

        public void setGradeDuration(double GradeDuration) {
            this.GradeDuration = GradeDuration;
        }

        public void setAnalysisContent(String analysisContent) {
            AnalysisContent = analysisContent;
        }

        public String getAnalysisContent() {
            return AnalysisContent;
        }

        /**
         * Writes the same field as setAnalysisContent above, so the two setters behave the same;
         * Gson fills the field directly without calling either.
         */
        public void setAnalysisContentX(String AnalysisContent) {
            this.AnalysisContent = AnalysisContent;
        }
    }
}
