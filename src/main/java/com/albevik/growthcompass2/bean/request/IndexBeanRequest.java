/*
 * Describes one index entry: its ID, score, source and collect type codes, text content,
 * attachment list and public flag. objectFromData builds an instance from JSON through Gson. The
 * attachment list is held as a JSON string, set either directly or by encoding a List<Attachment>.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

import java.util.List;

public class IndexBeanRequest {

    private String IndexId;
    private double Score;
    private int IndexScourceType;
    private int CollectType;
    private String Content;
    private String AttachmentList;
    int IsPublic;

    /**
     * Gson matches JSON keys to the exact field names, so the key must be IndexId, not indexId.
     * Absent keys leave the ints at 0, Score at 0.0 and the strings null.
     */
    public static IndexBeanRequest objectFromData(String str) {

        return new Gson().fromJson(str, IndexBeanRequest.class);
    }

    public int getIsPublic() {
        return IsPublic;
    }

    public void setIsPublic(int isPublic) {
        IsPublic = isPublic;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public int getIndexScourceType() {
        return IndexScourceType;
    }

    public void setIndexScourceType(int indexScourceType) {
        IndexScourceType = indexScourceType;
    }

    public int getCollectType() {
        return CollectType;
    }

    public void setCollectType(int collectType) {
        CollectType = collectType;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getAttachmentList() {
        return AttachmentList;
    }

    /**
     * Encodes the list at once with Gson, so the field holds JSON text, such as [] for an empty
     * list. A null list becomes the text null. A bare null literal argument does not compile,
     * because both overloads match it.
     */
    public void setAttachmentList(List<Attachment> AttachmentList) {
        this.AttachmentList = new Gson().toJson(AttachmentList);
    }
    public void setAttachmentList(String AttachmentList) {
        this.AttachmentList = AttachmentList;
    }
}
