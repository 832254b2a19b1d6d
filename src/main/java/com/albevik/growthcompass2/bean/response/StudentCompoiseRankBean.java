/*
 * Holds one student's entry in a ranking list: id, name, a studentZP string, an integer Start
 * count, the HasWeekStart and HasPromotion flags, and a StartPicture string. objectFromData builds
 * it from JSON with Gson, and StudentCompoiseRankRoot carries a list of these beside its promotion
 * settings.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class StudentCompoiseRankBean {

    private String studentId;
    private String studentName;
    private String studentZP;
    private int    Start;
    /**
     * Gson maps JSON booleans straight onto these two flags, and a missing key leaves a flag
     * false. The accessors use the is-prefixed names isHasWeekStart and isHasPromotion.
     */
    private boolean HasWeekStart;
    private boolean HasPromotion;
    private String StartPicture;

    public static StudentCompoiseRankBean objectFromData(String str) {

        return new Gson().fromJson(str, StudentCompoiseRankBean.class);
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentZP() {
        return studentZP;
    }

    public void setStudentZP(String studentZP) {
        this.studentZP = studentZP;
    }

    public int getStart() {
        return Start;
    }

    public void setStart(int Start) {
        this.Start = Start;
    }

    public boolean isHasWeekStart() {
        return HasWeekStart;
    }

    public void setHasWeekStart(boolean HasWeekStart) {
        this.HasWeekStart = HasWeekStart;
    }

    public boolean isHasPromotion() {
        return HasPromotion;
    }

    public void setHasPromotion(boolean HasPromotion) {
        this.HasPromotion = HasPromotion;
    }

    public String getStartPicture() {
        return StartPicture;
    }

    public void setStartPicture(String StartPicture) {
        this.StartPicture = StartPicture;
    }
}
