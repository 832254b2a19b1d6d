/*
 * Carries one indicator entry (id, name, content, mark type, score, picture URL and attachments)
 * between screens as a Serializable object. The attachments stay as raw JSON text and are decoded
 * only when getAttachmentList is called. Three fields accept alternative JSON key spellings
 * through @SerializedName.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.albevik.growthcompass2.bean.request.Attachment;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field makes older serialized copies fail to load.
 */
public class FeatureDetailBean implements Serializable {

    /**
     * Here and on IndexName and Content, Gson accepts a camelCase key, a capitalised key, or a
     * second name such as "ItemId" or "EvluationContent", and on output writes only the first
     * name.
     */
    @SerializedName(value = "indexId", alternate = {"IndexId", "ItemId"})
    String IndexId;
    @SerializedName(value = "indexName",alternate = {"IndexName","ItemName"})
    String IndexName; //	指标名称
    @SerializedName(value = "content",alternate = {"Content","EvluationContent"})
    String Content; // 描述
    int MarkType; // 标记

    // 附件列表的 JSON 字符串
    String AttachmentList;
    double Score; // 分值
    String PictureUrl;//照片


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

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int markType) {
        MarkType = markType;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }

    /**
     * Parses the stored JSON on every call and returns a new list each time, so edits to the
     * returned list are not kept. A null field returns null, and malformed text throws
     * JsonSyntaxException.
     */
    public List<Attachment> getAttachmentList() {
        return new Gson().fromJson(AttachmentList, new TypeToken<List<Attachment>>() {
        }.getType());
    }

    /**
     * Takes JSON text, not a list, and stores it unparsed; errors show only later, when
     * getAttachmentList decodes it.
     */
    public void setAttachmentList(String AttachmentList) {

        this.AttachmentList = AttachmentList;
    }
}
