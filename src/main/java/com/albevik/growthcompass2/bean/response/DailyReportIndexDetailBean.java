/*
 * Holds one per-index evaluation row parsed by objectFromData, with no logic beyond accessors.
 * Every value is a String except Counts, so numeric-looking data such as MarkType and
 * EvaluationNumber stays text here.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class DailyReportIndexDetailBean {

    private String FirstIndex;
    private String EvaluationIndexId;
    private String EvaluationIndexName;
    private String EvaluationedObjectId;
    /**
     * Gson's String handling also accepts a JSON number, so a payload value of 3 arrives here as
     * the text "3"; callers must parse it before any arithmetic.
     */
    private String MarkType;
    private String UserId;
    private String CreatTime;
    private String EvaluationNumber;

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    /**
     * XM and ZP bind only to JSON keys of exactly these names, matched case-sensitively.
     */
    private String XM;
    private String ZP;
    /**
     * The only int field, left at 0 when the key is missing or null.
     */
    private int Counts;

    /**
     * A null string returns null, malformed text throws JsonSyntaxException and unknown keys are
     * skipped; each call builds its own Gson.
     */
    public static DailyReportIndexDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, DailyReportIndexDetailBean.class);
    }

    public String getFirstIndex() {
        return FirstIndex;
    }

    public void setFirstIndex(String FirstIndex) {
        this.FirstIndex = FirstIndex;
    }

    public String getEvaluationIndexId() {
        return EvaluationIndexId;
    }

    public void setEvaluationIndexId(String EvaluationIndexId) {
        this.EvaluationIndexId = EvaluationIndexId;
    }

    public String getEvaluationIndexName() {
        return EvaluationIndexName;
    }

    public void setEvaluationIndexName(String EvaluationIndexName) {
        this.EvaluationIndexName = EvaluationIndexName;
    }

    public String getEvaluationedObjectId() {
        return EvaluationedObjectId;
    }

    public void setEvaluationedObjectId(String EvaluationedObjectId) {
        this.EvaluationedObjectId = EvaluationedObjectId;
    }

    public String getMarkType() {
        return MarkType;
    }

    public void setMarkType(String MarkType) {
        this.MarkType = MarkType;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String CreatTime) {
        this.CreatTime = CreatTime;
    }


    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
    }

    public int getCounts() {
        return Counts;
    }

    public void setCounts(int Counts) {
        this.Counts = Counts;
    }

    public String getEvaluationNumber() {
        return EvaluationNumber;
    }

    public void setEvaluationNumber(String evaluationNumber) {
        EvaluationNumber = evaluationNumber;
    }
}
