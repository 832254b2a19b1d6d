/*
 * Carries one evaluation record of an elective report, parsed from a JSON string by
 * objectFromData. Fields keep the exact JSON key names, so "IndexName" fills IndexName while
 * "indexName" would be skipped. Missing keys leave the strings and the list null and the numbers
 * 0.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.albevik.growthcompass2.bean.request.Attachment;

import java.util.List;

public class ElectiveReportRecordBean {

    /**
     * Has no private modifier, yet Gson reads it the same way, from the key "Description".
     */
    String Description;
    private String Icon;
    private String EvaluationId;
    private String IndexName;
    /**
     * A double, so whole and fractional JSON numbers such as 3 or 2.5 both parse.
     */
    private double Score;
    private int MarkType;
    private String EvaluationTime;
    /**
     * Built by Gson from a JSON array of Attachment objects; the getter returns this same list, so
     * changes made through it alter the bean.
     */
    private List<Attachment> AttachmentList;

    public static ElectiveReportRecordBean objectFromData(String str) {

        return new Gson().fromJson(str, ElectiveReportRecordBean.class);
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getEvaluationId() {
        return EvaluationId;
    }

    public void setEvaluationId(String EvaluationId) {
        this.EvaluationId = EvaluationId;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String IndexName) {
        this.IndexName = IndexName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int MarkType) {
        this.MarkType = MarkType;
    }

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String EvaluationTime) {
        this.EvaluationTime = EvaluationTime;
    }

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        AttachmentList = attachmentList;
    }
}
