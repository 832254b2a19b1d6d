/*
 * Holds an overall score and a list of IndexScoreBean entries that Gson parses from one JSON
 * object. Gson builds the list elements from the field's generic type, and an absent
 * "IndexScoreList" key leaves the list null.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class ElectiveReportBean {

    private double Score;
    private List<IndexScoreBean> IndexScoreList;

    public static ElectiveReportBean objectFromData(String str) {

        return new Gson().fromJson(str, ElectiveReportBean.class);
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public List<IndexScoreBean> getIndexScoreList() {
        return IndexScoreList;
    }

    public void setIndexScoreList(List<IndexScoreBean> IndexScoreList) {
        this.IndexScoreList = IndexScoreList;
    }


}
