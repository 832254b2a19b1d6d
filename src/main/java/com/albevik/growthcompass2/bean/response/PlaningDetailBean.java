/*
 * Describes one student's entry in a plan summary: identity fields plus four completion counters,
 * and objectFromData builds an instance from a JSON string with Gson. Gson fills fields by their
 * exact names, so JSON keys must match the capitalised field names. Keys with other names are
 * ignored, and their fields keep their defaults. The counters are separate fields, and the class
 * neither derives nor checks one from the others.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import java.io.Serializable;

public class PlaningDetailBean implements Serializable {

    private String StudentId;
    private String StudentName;
    private String ZP;
    private String StudentNum;
    private int FinishedCount;
    private int NotFinishedCount;
    private int LagFinishedCount;
    private int TotalFinishedCount;


    /**
     * Makes a new Gson per call; a null argument yields null, and malformed JSON makes Gson throw
     * instead of returning a partly filled object.
     */
    public static PlaningDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, PlaningDetailBean.class);
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }

    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
    }

    public String getStudentNum() {
        return StudentNum;
    }

    public void setStudentNum(String StudentNum) {
        this.StudentNum = StudentNum;
    }

    public int getFinishedCount() {
        return FinishedCount;
    }

    public void setFinishedCount(int FinishedCount) {
        this.FinishedCount = FinishedCount;
    }

    public int getNotFinishedCount() {
        return NotFinishedCount;
    }

    public void setNotFinishedCount(int NotFinishedCount) {
        this.NotFinishedCount = NotFinishedCount;
    }

    public int getLagFinishedCount() {
        return LagFinishedCount;
    }

    public void setLagFinishedCount(int LagFinishedCount) {
        this.LagFinishedCount = LagFinishedCount;
    }

    public int getTotalFinishedCount() {
        return TotalFinishedCount;
    }

    public void setTotalFinishedCount(int TotalFinishedCount) {
        this.TotalFinishedCount = TotalFinishedCount;
    }
}
