/*
 * Holds one evaluation record parsed from JSON, with an index, the evaluated object, a numeric
 * value, times, a title, content and attachments. objectFromData builds it from a JSON string
 * through Gson, and the plain getters and setters then carry its values to the rest of the
 * program. Gson fills fields by reflection, so the field names below are the JSON keys this class
 * can read.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.albevik.growthcompass2.bean.request.Attachment;

import java.util.List;

public class EvaluationRecordBean {

    /**
     * Gson's default mapping matches keys to field names exactly, case included, so a key "Id"
     * lands here. Renaming any field, odd spellings such as CreatTime and EvaluationedObjectId
     * included, stops its key from being read.
     */
    private String Id;                  //id
    private String EvaluationIndexId;       //指标id
    private String EvaluationIndexName;   //指标名称
    private String EvaluationedObjectId;
    private String EvaluationObjectName;
    /**
     * A missing key leaves this at 0.0, which cannot be told apart from a real zero.
     */
    private double EvaluationNumber;
    /**
     * CreatTime, EvaluationTime and AttachmentList have no access modifier, so code in the same
     * package can read or set them directly without going through the accessors.
     */
    String CreatTime;                   //评测时间

    String EvaluationTime;              //评测时间

    /**
     * ISMaterial and MarkType are int codes, and both read 0 when the payload lacks their keys.
     */
    private int ISMaterial;
    private int MarkType;
    private String Title;
    private String Content;

    List<Attachment> AttachmentList;    //附件

    /**
     * getCreatTime/setCreatTime and getCreateTime/setCreateTime further down both read and write
     * CreatTime, so a value set through one pair is seen through the other.
     */
    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String creatTime) {
        CreatTime = creatTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it show in this bean. It is null
     * when the JSON had no AttachmentList key.
     */
    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        AttachmentList = attachmentList;
    }

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        EvaluationTime = evaluationTime;
    }

    public String getCreateTime() {
        return CreatTime;
    }

    public void setCreateTime(String createTime) {
        CreatTime = createTime;
    }

    /**
     * Creates a new Gson on each call. A null string gives null, malformed JSON throws
     * JsonSyntaxException, and keys with no matching field are skipped.
     */
    public static EvaluationRecordBean objectFromData(String str) {

        return new Gson().fromJson(str, EvaluationRecordBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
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

    public String getEvaluationObjectName() {
        return EvaluationObjectName;
    }

    public void setEvaluationObjectName(String EvaluationObjectName) {
        this.EvaluationObjectName = EvaluationObjectName;
    }

    public double getEvaluationNumber() {
        return EvaluationNumber;
    }

    public void setEvaluationNumber(double EvaluationNumber) {
        this.EvaluationNumber = EvaluationNumber;
    }



    public int getISMaterial() {
        return ISMaterial;
    }

    public void setISMaterial(int ISMaterial) {
        this.ISMaterial = ISMaterial;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int MarkType) {
        this.MarkType = MarkType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
