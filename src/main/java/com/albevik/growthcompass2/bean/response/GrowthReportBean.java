/*
 * Holds a report parsed by Gson: a personal comment text, a list of StudentDimensionBean entries
 * and three activity counts. Two fields are public and three private, but Gson fills all of them
 * by reflection, and the accessors simply read or replace them.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class GrowthReportBean {
    public String PersonalComments;


    public List<StudentDimensionBean> getDimensionalityDataList() {
        return DimensionalityDataList;
    }

    public void setDimensionalityDataList(List<StudentDimensionBean> dimensionalityDataList) {
        DimensionalityDataList = dimensionalityDataList;
    }

    /**
     * Stays null, not empty, when the JSON has no such key, so callers must check before
     * iterating.
     */
    public List<StudentDimensionBean> DimensionalityDataList;

    public String getPersonalComments() {
        return PersonalComments;
    }

    public void setPersonalComments(String personalComments) {
        PersonalComments = personalComments;
    }

    public static GrowthReportBean objectFromData(String str) {

        return new Gson().fromJson(str, GrowthReportBean.class);
    }

    public int getParticipationActiveCount() {
        return ParticipationActiveCount;
    }

    public void setParticipationActiveCount(int participationActiveCount) {
        ParticipationActiveCount = participationActiveCount;
    }

    public int getActiveHonorCount() {
        return ActiveHonorCount;
    }

    public void setActiveHonorCount(int activeHonorCount) {
        ActiveHonorCount = activeHonorCount;
    }

    public int getWinningCount() {
        return WinningCount;
    }

    public void setWinningCount(int winningCount) {
        WinningCount = winningCount;
    }

    /**
     * These counts default to 0 when absent; their place below the methods has no effect on
     * parsing.
     */
    private int ParticipationActiveCount;
    private int ActiveHonorCount;
    private int WinningCount;
}
