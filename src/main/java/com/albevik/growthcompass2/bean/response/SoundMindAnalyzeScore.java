/*
 * Holds one term's totals: a term id and name with two double sums, SumScore and NJSumScore.
 * objectFromData parses a JSON string into it with a fresh Gson. A key absent from the JSON leaves
 * its sum at 0.0, so a zero may mean the value was missing rather than scored.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class SoundMindAnalyzeScore {

    private String TermId;
    private String TermName;
    private double SumScore;
    private double NJSumScore;

    public static SoundMindAnalyzeScore objectFromData(String str) {

        return new Gson().fromJson(str, SoundMindAnalyzeScore.class);
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getTermName() {
        return TermName;
    }

    public void setTermName(String termName) {
        TermName = termName;
    }

    public double getSumScore() {
        return SumScore;
    }

    public void setSumScore(double sumScore) {
        SumScore = sumScore;
    }

    public double getNJSumScore() {
        return NJSumScore;
    }

    public void setNJSumScore(double NJSumScore) {
        this.NJSumScore = NJSumScore;
    }
}
