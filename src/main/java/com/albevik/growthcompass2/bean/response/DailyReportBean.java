/*
 * Holds one report row for an index: the index id and name, its group, a count, MarkType and
 * IndexType, and the floats BonusScore, SubScore and TotalScore, parsed from JSON by
 * objectFromData with a default Gson.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class DailyReportBean {

    /**
     * The scores are floats, which hold whole numbers exactly only up to 16777216, so a sent
     * 16777217 is stored as 16777216; fractions like 0.1 are held approximately.
     */
    private float BonusScore;
    private float SubScore;
    private String IndexId;
    private String IndexName;
    private int Count;
    /**
     * MarkType and IndexType are plain ints and read as 0 when missing.
     */
    private int MarkType;
    private int IndexType;
    private String GroupId;
    private String GroupName;
    /**
     * Stored as sent; nothing here computes it from BonusScore and SubScore.
     */
    private float TotalScore;

    public static DailyReportBean objectFromData(String str) {

        return new Gson().fromJson(str, DailyReportBean.class);
    }

    public float getBonusScore() {
        return BonusScore;
    }

    public void setBonusScore(float BonusScore) {
        this.BonusScore = BonusScore;
    }

    public float getSubScore() {
        return SubScore;
    }

    public void setSubScore(float SubScore) {
        this.SubScore = SubScore;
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

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int MarkType) {
        this.MarkType = MarkType;
    }

    public int getIndexType() {
        return IndexType;
    }

    public void setIndexType(int IndexType) {
        this.IndexType = IndexType;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public float getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(float totalScore) {
        TotalScore = totalScore;
    }
}
