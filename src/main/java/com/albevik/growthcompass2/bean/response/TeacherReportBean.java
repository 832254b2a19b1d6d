/*
 * Carries one report made of counts, remarks, a score and a per-activity list, built from a JSON
 * string by objectFromData or through setters. Every accessor returns or stores its value as it
 * is, and no totals are derived between fields; for example, EvaluationCount and NoEvaluationCount
 * are independent numbers that the bean never adds or compares.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import java.util.List;

/**
 * Description : 老师评价数据
 */
public class TeacherReportBean {

    /**
     * The int counts stay 0 when their key is missing, which reads the same as a real zero.
     */
    private int EvaluationCount;
    /**
     * Remarks are free text kept as given, and they may be null.
     */
    private String EvaluationRemark;
    private int NoEvaluationCount;
    private int StudentByEvaluationCount;
    private String StudentByEvaluationRemark;
    /**
     * The only double field; a missing key leaves 0.0.
     */
    private double MoralByEvaluationScore;
    private int ProprietyByEvaluationCount;
    private int AwardAuditCount;
    /**
     * Gson fills this with ActivityAuditBean elements because of the declared element type; it is
     * null, not empty, when the key is absent.
     */
    private List<ActivityAuditBean> SchoolActivityAuditCountList;

    /**
     * Builds a fresh Gson on each call; null or empty text gives null, and malformed text throws
     * JsonSyntaxException.
     */
    public static TeacherReportBean objectFromData(String str) {

        return new Gson().fromJson(str, TeacherReportBean.class);
    }

    public int getEvaluationCount() {
        return EvaluationCount;
    }

    public void setEvaluationCount(int EvaluationCount) {
        this.EvaluationCount = EvaluationCount;
    }

    public String getEvaluationRemark() {
        return EvaluationRemark;
    }

    public void setEvaluationRemark(String EvaluationRemark) {
        this.EvaluationRemark = EvaluationRemark;
    }

    public int getNoEvaluationCount() {
        return NoEvaluationCount;
    }

    public void setNoEvaluationCount(int NoEvaluationCount) {
        this.NoEvaluationCount = NoEvaluationCount;
    }

    public int getStudentByEvaluationCount() {
        return StudentByEvaluationCount;
    }

    public void setStudentByEvaluationCount(int StudentByEvaluationCount) {
        this.StudentByEvaluationCount = StudentByEvaluationCount;
    }

    public String getStudentByEvaluationRemark() {
        return StudentByEvaluationRemark;
    }

    public void setStudentByEvaluationRemark(String StudentByEvaluationRemark) {
        this.StudentByEvaluationRemark = StudentByEvaluationRemark;
    }

    public double getMoralByEvaluationScore() {
        return MoralByEvaluationScore;
    }

    public void setMoralByEvaluationScore(double MoralByEvaluationScore) {
        this.MoralByEvaluationScore = MoralByEvaluationScore;
    }

    public int getProprietyByEvaluationCount() {
        return ProprietyByEvaluationCount;
    }

    public void setProprietyByEvaluationCount(int ProprietyByEvaluationCount) {
        this.ProprietyByEvaluationCount = ProprietyByEvaluationCount;
    }

    public int getAwardAuditCount() {
        return AwardAuditCount;
    }

    public void setAwardAuditCount(int AwardAuditCount) {
        this.AwardAuditCount = AwardAuditCount;
    }

    public List<ActivityAuditBean> getSchoolActivityAuditCountList() {
        return SchoolActivityAuditCountList;
    }

    public void setSchoolActivityAuditCountList(List<ActivityAuditBean> SchoolActivityAuditCountList) {
        this.SchoolActivityAuditCountList = SchoolActivityAuditCountList;
    }
}
