/*
 * Holds one report entry: text Content, a list of request-package Attachment objects, firstIndex,
 * the EvaluationIndex and its name, MarkType, EvaluationNumber, UserId, CreatTime and PictureUrl.
 * objectFromData fills it from JSON with a default Gson, matching each key to its field name
 * exactly.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.albevik.growthcompass2.bean.request.Attachment;

import java.util.List;

public class DailyReportContentBean {

    /**
     * Content and Attachmentlist have no access modifier yet are still filled by Gson; the list
     * key must be spelled Attachmentlist with a lowercase l.
     */
    String Content;
    List<Attachment> Attachmentlist;
    /**
     * Unlike the other fields this one starts lowercase, so only a key spelled firstIndex fills
     * it.
     */
    private String firstIndex;
    private String EvaluationIndex;
    private String EvaluationIndexName;
    private int MarkType;
    /**
     * A double, so fractional numbers are kept; an absent key leaves 0.0.
     */
    private double EvaluationNumber;
    private String UserId;
    /**
     * The key must be CreatTime as spelled; a CreateTime key would be ignored and leave this null.
     */
    private String CreatTime;
    private String PictureUrl;

    public static DailyReportContentBean objectFromData(String str) {

        return new Gson().fromJson(str, DailyReportContentBean.class);
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public List<Attachment> getAttachmentlist() {
        return Attachmentlist;
    }

    public void setAttachmentlist(List<Attachment> attachmentlist) {
        Attachmentlist = attachmentlist;
    }

    public String getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(String firstIndex) {
        this.firstIndex = firstIndex;
    }

    public String getEvaluationIndex() {
        return EvaluationIndex;
    }

    public void setEvaluationIndex(String EvaluationIndex) {
        this.EvaluationIndex = EvaluationIndex;
    }

    public String getEvaluationIndexName() {
        return EvaluationIndexName;
    }

    public void setEvaluationIndexName(String EvaluationIndexName) {
        this.EvaluationIndexName = EvaluationIndexName;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int MarkType) {
        this.MarkType = MarkType;
    }

    public double getEvaluationNumber() {
        return EvaluationNumber;
    }

    public void setEvaluationNumber(double EvaluationNumber) {
        this.EvaluationNumber = EvaluationNumber;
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

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }
}
