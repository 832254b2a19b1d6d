/*
 * Holds one index's id, name, mark type and double score, parsed from JSON by objectFromData with
 * a new Gson per call.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class IndexScoreBean {

    /**
     * MarkType is a String here but an int in IndexBean, so moving it between the two needs a
     * conversion.
     */
    private String MarkType;
    private String IndexId;
    private String IndexName;
    private double Score;
    public static IndexScoreBean objectFromData(String str) {

        return new Gson().fromJson(str, IndexScoreBean.class);
    }
    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String IndexId) {
        this.IndexId = IndexId;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String IndexName) {
        this.IndexName = IndexName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public String getMarkType() {
        return MarkType;
    }

    public void setMarkType(String MarkType) {
        this.MarkType = MarkType;
    }
}
