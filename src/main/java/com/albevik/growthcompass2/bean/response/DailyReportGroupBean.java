/*
 * Holds one ranked entry, a name and a numeric total, read from JSON whose keys may use any of
 * several names. The alternate names on name and number let one class accept those shapes, and
 * compareTo lets a list of entries be sorted from largest number down.
 */
package com.albevik.growthcompass2.bean.response;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DailyReportGroupBean implements Comparable {
    public String getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(String firstIndex) {
        this.firstIndex = firstIndex;
    }


    private String EvaluationedObjectId;
    /**
     * When one object holds several of these keys, Gson keeps the last one read; output always
     * uses Name.
     */
    @SerializedName(value = "Name",alternate = {"EvaluationedObjectName","XM","EvaluationObjectName"})
    private String name;

    /**
     * A double, so integer and fractional totals both parse, whichever of the listed keys carries
     * them.
     */
    @SerializedName(value="Number",alternate = {"sumNumber","EvaluationNumber"})
    private double number;

    public int getRank() {
        return Rank;
    }

    public void setRank(int rank) {
        Rank = rank;
    }

    private int Rank;

    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
    }

    String ZP;
    String firstIndex;


    public static DailyReportGroupBean objectFromData(String str) {

        return new Gson().fromJson(str, DailyReportGroupBean.class);
    }

    public String getEvaluationedObjectId() {
        return EvaluationedObjectId;
    }

    public void setEvaluationedObjectId(String EvaluationedObjectId) {
        this.EvaluationedObjectId = EvaluationedObjectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double Number) {
        this.number = Number;
    }

    // Orders by number, highest first
    @Override
    public int compareTo(@NonNull Object o) {
        // Any argument that is not this type throws ClassCastException here.
        DailyReportGroupBean bean = (DailyReportGroupBean) o;
        if (bean!=null){
            // Example: 5 against 3 returns -1, so 5 sorts first; equal numbers return 0, keeping
            // their order in a stable sort; a null argument also returns 0.
            if (this.number<bean.getNumber()){
                return 1;
            }else if (this.number==bean.getNumber()){
                return 0;
            }
            return -1;
        }
        return 0;
    }
}
