/*
 * Holds the detail of one evaluation record: index, evaluated object, value, two time strings,
 * material and mark codes, title, content and attachments. It has no id field and no parsing
 * method. Its accessors only store and return values.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.request.Attachment;

import java.util.List;

public class EvaluationRecordDetailBean {

    /**
     * All fields have no access modifier, so classes in the same package can read or write them
     * directly, bypassing the accessors.
     */
    String EvaluationIndexId;
    String EvaluationIndexName;
    String EvaluationedObjectId;
    String EvaluationObjectName;
    /**
     * Unset, this reads 0.0, like the int fields ISMaterial and MarkType, which read 0.
     */
    double EvaluationNumber;
    /**
     * CreatTime and EvaluationTime are kept apart. Each getter returns its own field only.
     */
    String CreatTime;
    int ISMaterial;
    int MarkType;
    String Title;
    String EvaluationTime;
    String Content;
    /**
     * Named AttachmentInfoList, matching EvaluationRecordByClassBean and
     * EvaluationResultDetailBean but not EvaluationRecordBean's AttachmentList.
     */
    List<Attachment> AttachmentInfoList;

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String creatTime) {
        CreatTime = creatTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        EvaluationTime = evaluationTime;
    }

    public String getEvaluationIndexId() {
        return EvaluationIndexId;
    }

    public void setEvaluationIndexId(String evaluationIndexId) {
        EvaluationIndexId = evaluationIndexId;
    }

    public String getEvaluationIndexName() {
        return EvaluationIndexName;
    }

    public void setEvaluationIndexName(String evaluationIndexName) {
        EvaluationIndexName = evaluationIndexName;
    }

    public String getEvaluationedObjectId() {
        return EvaluationedObjectId;
    }

    public void setEvaluationedObjectId(String evaluationedObjectId) {
        EvaluationedObjectId = evaluationedObjectId;
    }

    public String getEvaluationObjectName() {
        return EvaluationObjectName;
    }

    public void setEvaluationObjectName(String evaluationObjectName) {
        EvaluationObjectName = evaluationObjectName;
    }

    public double getEvaluationNumber() {
        return EvaluationNumber;
    }

    public void setEvaluationNumber(double evaluationNumber) {
        EvaluationNumber = evaluationNumber;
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

    public void setMarkType(int markType) {
        MarkType = markType;
    }



    /**
     * Returns the stored list by reference; null until set.
     */
    public List<Attachment> getAttachmentInfoList() {
        return AttachmentInfoList;
    }

    public void setAttachmentInfoList(List<Attachment> attachmentInfoList) {
        AttachmentInfoList = attachmentInfoList;
    }
}
