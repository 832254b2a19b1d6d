/*
 * Models one evaluation index entry parsed by Gson, with its score, count, optional content,
 * picture and attachments, and the course and evaluator it belongs to. ChildrenIndexList holds
 * entries of the same type, so entries form a tree that parses recursively. Fields have no
 * annotations, so each JSON key must match a field name exactly, including its case.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.albevik.growthcompass2.bean.request.Attachment;

import java.util.List;

public class ReportIndexBean {


    /**
     * The key is "Attachmentlist" with a lowercase l, not "AttachmentList"; a key with other
     * casing leaves this null.
     */
    List<Attachment> Attachmentlist;
    String Content;
    private String IndexId;
    private String IndexName;
    /**
     * Absent numbers stay 0 and 0.0, so a zero score cannot be told apart from a missing one.
     */
    private double Score;
    private int Count;
    String Picture;

    /**
     * Builds a fresh Gson on each call; null or empty input returns null, and malformed JSON
     * throws.
     */
    public static ReportIndexBean objectFromData(String str) {

        return new Gson().fromJson(str, ReportIndexBean.class);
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

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    /**
     * These fields and the ones declared further down are parsed like those above, because Gson
     * ignores where a field is declared.
     */
    private List<ReportIndexBean> ChildrenIndexList;
    private String EvaluationTime;
    private String CourseName;
    private String CourseId;
    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String indexName) {
        IndexName = indexName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public List<ReportIndexBean> getChildrenIndexList() {
        return ChildrenIndexList;
    }

    public void setChildrenIndexList(List<ReportIndexBean> childrenIndexList) {
        ChildrenIndexList = childrenIndexList;
    }

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        EvaluationTime = evaluationTime;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    private String EvaluationByName;

    public String getEvaluationByName() {
        return EvaluationByName;
    }

    public void setEvaluationByName(String evaluationByName) {
        EvaluationByName = evaluationByName;
    }
}
