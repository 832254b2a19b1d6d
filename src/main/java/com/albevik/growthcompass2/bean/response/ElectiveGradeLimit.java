/*
 * Holds limits that Gson parses from a JSON object: a grade id with per-grade, total and gender
 * limit values as ints. objectFromData does the parsing, and the accessors only copy values, so
 * how a limit of 0 is read is up to callers.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class ElectiveGradeLimit {

    private String GradeId;
    /**
     * A missing key leaves this at 0, as with the other ints.
     */
    private int GradeJoinPersonLimit;
    private int TotalJoinPersonLimit;
    private int GenderLimit;

    public static ElectiveGradeLimit objectFromData(String str) {

        return new Gson().fromJson(str, ElectiveGradeLimit.class);
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String GradeId) {
        this.GradeId = GradeId;
    }

    public int getGradeJoinPersonLimit() {
        return GradeJoinPersonLimit;
    }

    public void setGradeJoinPersonLimit(int GradeJoinPersonLimit) {
        this.GradeJoinPersonLimit = GradeJoinPersonLimit;
    }

    public int getTotalJoinPersonLimit() {
        return TotalJoinPersonLimit;
    }

    public void setTotalJoinPersonLimit(int TotalJoinPersonLimit) {
        this.TotalJoinPersonLimit = TotalJoinPersonLimit;
    }

    public int getGenderLimit() {
        return GenderLimit;
    }

    public void setGenderLimit(int GenderLimit) {
        this.GenderLimit = GenderLimit;
    }
}
