/*
 * Holds one detailed evaluation result parsed from JSON, with an index and its parent index, the
 * recording user, the evaluated object, the school organization, a value, times, codes, title,
 * content, an AttendId and attachments. objectFromData turns a JSON string into this bean through
 * Gson. Each JSON key must match a field name exactly, odd spellings such as CreatTime and
 * EvaluationedObjectId included. The accessors add no logic, so values come out exactly as Gson or
 * a setter left them.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.albevik.growthcompass2.bean.request.Attachment;

import java.util.List;

public class EvaluationResultDetailBean {

    private String                Id;
    /**
     * ParentIndexId/ParentIndexName and IndexId/IndexName are two separate id/name pairs. Nothing
     * here checks that the parent pair matches the index pair, and either may be null when its key
     * is absent.
     */
    private String                ParentIndexId;
    private String                ParentIndexName;
    private String                IndexId;
    private String                IndexName;
    /**
     * MarkType, ISMaterial and IndexType are int codes that read 0 when missing, so absent and
     * zero look the same.
     */
    private int                   MarkType;
    /**
     * UserId and UserName name the one who records, and EvaluationedObjectId and
     * EvaluationObjectName name the one evaluated; each pair is set on its own.
     */
    private String                UserId;
    /**
     * CreatTime and EvaluationTime are kept as raw strings, and nothing here parses them.
     */
    private String                CreatTime;
    /**
     * A double that reads 0.0 when the key is missing.
     */
    private double                EvaluationNumber;
    private String                EvaluationedObjectId;
    private String                EvaluationObjectName;
    private String                SchoolOrganizationId;
    private String                SchoolOrganizationName;
    private String                Title;
    private String                Content;
    private String                UserName;
    private String                EvaluationTime;
    private int                   ISMaterial;
    private int                   IndexType;
    /**
     * A plain string passed through with no checks.
     */
    private String                AttendId;
    /**
     * Named AttachmentInfoList. A payload that uses the key AttachmentList, as
     * EvaluationRecordBean expects, leaves this null.
     */
    private List<Attachment> AttachmentInfoList;

    /**
     * Each call makes a new Gson and parses the whole string. Null input returns null, malformed
     * JSON throws JsonSyntaxException, and unknown keys are skipped.
     */
    public static EvaluationResultDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, EvaluationResultDetailBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getParentIndexId() {
        return ParentIndexId;
    }

    public void setParentIndexId(String ParentIndexId) {
        this.ParentIndexId = ParentIndexId;
    }

    public String getParentIndexName() {
        return ParentIndexName;
    }

    public void setParentIndexName(String ParentIndexName) {
        this.ParentIndexName = ParentIndexName;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String IndexId) {
        this.IndexId = IndexId;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String IndexName) {
        this.IndexName = IndexName;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int MarkType) {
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

    public double getEvaluationNumber() {
        return EvaluationNumber;
    }

    public void setEvaluationNumber(double EvaluationNumber) {
        this.EvaluationNumber = EvaluationNumber;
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

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String SchoolOrganizationName) {
        this.SchoolOrganizationName = SchoolOrganizationName;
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

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String EvaluationTime) {
        this.EvaluationTime = EvaluationTime;
    }

    public int getISMaterial() {
        return ISMaterial;
    }

    public void setISMaterial(int ISMaterial) {
        this.ISMaterial = ISMaterial;
    }

    public int getIndexType() {
        return IndexType;
    }

    public void setIndexType(int IndexType) {
        this.IndexType = IndexType;
    }

    public String getAttendId() {
        return AttendId;
    }

    public void setAttendId(String AttendId) {
        this.AttendId = AttendId;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<Attachment> getAttachmentInfoList() {
        return AttachmentInfoList;
    }

    /**
     * Keeps the caller's list without copying it.
     */
    public void setAttachmentInfoList(List<Attachment> AttachmentInfoList) {
        this.AttachmentInfoList = AttachmentInfoList;
    }


}
