/*
 * Holds one member's report row: member and organization identity plus a fractional Score and
 * three whole-number scores. objectFromData builds an instance from a JSON string with a fresh
 * Gson, which fills fields by name. The bean also implements Serializable so instances can pass
 * through Java object serialization.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;

public class SelectReportBean extends BaseBean implements Serializable{

    /**
     * The first five fields are public, so they can be read or written directly as well as through
     * the accessors; both routes touch the same field.
     */
    public String MemberId;
    public String MemberName;
    public String SchoolOrganizationId;
    public String SchoolOrganizationName;
    /**
     * A double, while the three scores below are ints; with Gson, a fractional JSON value such as
     * 87.5 fits here but would make parsing fail under an int key.
     */
    public double Score;
    private int SelfScore;
    private int TeacherScore;
    private int TotalScore;

    /**
     * Malformed JSON makes Gson throw; keys with no matching field are ignored, and fields with no
     * key keep their defaults.
     */
    public static SelectReportBean objectFromData(String str) {

        return new Gson().fromJson(str, SelectReportBean.class);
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

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String SchoolOrganizationName) {
        this.SchoolOrganizationName = SchoolOrganizationName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public int getSelfScore() {
        return SelfScore;
    }

    public void setSelfScore(int SelfScore) {
        this.SelfScore = SelfScore;
    }

    public int getTeacherScore() {
        return TeacherScore;
    }

    public void setTeacherScore(int TeacherScore) {
        this.TeacherScore = TeacherScore;
    }

    public int getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(int TotalScore) {
        this.TotalScore = TotalScore;
    }
}
