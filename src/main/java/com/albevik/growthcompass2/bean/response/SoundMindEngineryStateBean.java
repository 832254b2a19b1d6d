/*
 * Holds a fitness score entry with the same field names as SoundMindEngineryBean, but with int
 * numbers and no ordering. objectFromData parses it from JSON with Gson.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class SoundMindEngineryStateBean {

    private String Id;
    /**
     * These are ints, unlike the doubles in SoundMindEngineryBean, so with Gson a fractional value
     * such as 12.5 under any of these keys makes parsing fail instead of being truncated.
     */
    private int FitnessTypes;
    private int Grade;
    private int BeginNum;
    private int EndNum;
    private int Score;
    /**
     * LevelName and studentXBM keep the same spelling as in SoundMindEngineryBean, case included,
     * so both classes read the same JSON keys.
     */
    private String LevelName;
    private int studentXBM;

    public static SoundMindEngineryStateBean objectFromData(String str) {

        return new Gson().fromJson(str, SoundMindEngineryStateBean.class);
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

    public int getBeginNum() {
        return BeginNum;
    }

    public void setBeginNum(int BeginNum) {
        this.BeginNum = BeginNum;
    }

    public int getEndNum() {
        return EndNum;
    }

    public void setEndNum(int EndNum) {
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

    public int getStudentXBM() {
        return studentXBM;
    }

    public void setStudentXBM(int studentXBM) {
        this.studentXBM = studentXBM;
    }
}
