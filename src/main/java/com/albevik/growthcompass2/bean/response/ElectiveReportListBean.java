/*
 * Holds one row of an elective report, filled from JSON by Gson through objectFromData or through
 * the setters. Gson matches each JSON key to a field name exactly, case included, so the keys must
 * read "MemberId", "MemberName", "NotAttendCount" and "Score".
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ElectiveReportListBean {

    private String MemberId;
    private String MemberName;
    /**
     * The JSON key "ClassName" is read into this field, while a key "ClazzName" would be ignored.
     */
    @SerializedName("ClassName")
    private String ClazzName;
    private int NotAttendCount;
    private double Score;
    /**
     * Package-private, but Gson still reads it from a "num" key; it stays 0 unless that key is
     * present or setNum is called.
     */
    int num;

    public static ElectiveReportListBean objectFromData(String str) {

        return new Gson().fromJson(str, ElectiveReportListBean.class);
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    public String getClazzName() {
        return ClazzName;
    }

    public void setClazzName(String ClazzName) {
        this.ClazzName = ClazzName;
    }

    public int getNotAttendCount() {
        return NotAttendCount;
    }

    public void setNotAttendCount(int NotAttendCount) {
        this.NotAttendCount = NotAttendCount;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }
}
