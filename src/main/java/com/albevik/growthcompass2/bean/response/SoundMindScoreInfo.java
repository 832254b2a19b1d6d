/*
 * Describes one scoring band: a numeric range from BeginNum to EndNum, with a score, a level name,
 * grade and type codes, plus a studentXBM value with its own accessors. objectFromData builds an
 * instance from JSON with Gson. compareTo orders bands by BeginNum alone, so sorting a list of
 * them puts the bands in ascending order of their start value.
 */
package com.albevik.growthcompass2.bean.response;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

public class SoundMindScoreInfo implements Comparable {

    private String Id;
    private int FitnessTypes;
    private int Grade;
    private double BeginNum;
    private double EndNum;
    private int Score;
    private String LevelName;

    public static SoundMindScoreInfo objectFromData(String str) {

        return new Gson().fromJson(str, SoundMindScoreInfo.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getFitnessTypes() {
        return FitnessTypes;
    }

    public void setFitnessTypes(int FitnessTypes) {
        this.FitnessTypes = FitnessTypes;
    }

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int Grade) {
        this.Grade = Grade;
    }

    public double getBeginNum() {
        return BeginNum;
    }

    public void setBeginNum(double BeginNum) {
        this.BeginNum = BeginNum;
    }

    public double getEndNum() {
        return EndNum;
    }

    public void setEndNum(double EndNum) {
        this.EndNum = EndNum;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String LevelName) {
        this.LevelName = LevelName;
    }

    private double studentXBM;

    public double getStudentXBM() {
        return studentXBM;
    }

    public void setStudentXBM(double studentXBM) {
        this.studentXBM = studentXBM;
    }

    /**
     * Compares only BeginNum: starts of 10.0 and 20.5 give -1, and equal starts give 0 whatever
     * EndNum or Score hold. A null argument also gives 0, while an object of another type fails
     * the cast with ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        int res = 0;
        SoundMindScoreInfo tmp = (SoundMindScoreInfo) o;
        if (tmp != null) {
            if (BeginNum < tmp.getBeginNum()) {
                res = -1;
            } else if (BeginNum == tmp.getBeginNum()) {
                res = 0;
            } else {
                res = 1;
            }
        }
        return res;
    }
}
