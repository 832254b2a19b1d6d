/*
 * Holds one fitness score entry and orders entries by Score through compareTo, so a list of them
 * can be sorted without a separate Comparator. objectFromData parses one entry from JSON with
 * Gson. All numeric fields are doubles, so fractional values parse without error.
 */
package com.albevik.growthcompass2.bean.response;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

public class SoundMindEngineryBean implements Comparable{

    private String Id;
    private double FitnessTypes;
    private double Grade ;
    private double BeginNum;
    private double EndNum;
    private double Score;
    private String LevelName ;
    private int studentXBM;

    public static SoundMindEngineryBean objectFromData(String str) {

        return new Gson().fromJson(str, SoundMindEngineryBean.class);
    }

    /**
     * Sorts in ascending order of Score: comparing 3.0 with 5.0 gives -1, the reverse gives 1, and
     * equal scores give 0. A null argument returns 0, and an argument of another class throws
     * ClassCastException at the cast. A NaN Score on either side makes the < test false and the !=
     * test true, so the result is 1.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        int result = 0;
        SoundMindEngineryBean bean = (SoundMindEngineryBean) o;
        if (bean != null){
            if (this.Score < bean.getScore()){
                result =  -1 ;
            }else if (this.Score != bean.getScore()){
                result = 1;
            }
        }
        return result;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public double getFitnessTypes() {
        return FitnessTypes;
    }

    public void setFitnessTypes(double fitnessTypes) {
        FitnessTypes = fitnessTypes;
    }

    public double getGrade() {
        return Grade;
    }

    public void setGrade(double grade) {
        Grade = grade;
    }

    public double getBeginNum() {
        return BeginNum;
    }

    public void setBeginNum(double beginNum) {
        BeginNum = beginNum;
    }

    public double getEndNum() {
        return EndNum;
    }

    public void setEndNum(double endNum) {
        EndNum = endNum;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public int getStudentXBM() {
        return studentXBM;
    }

    public void setStudentXBM(int studentXBM) {
        this.studentXBM = studentXBM;
    }
}
