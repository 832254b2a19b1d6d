/*
 * Holds one evaluation record with more context than EvaluationRecordBean. Besides the index,
 * object, value, title, content and times, it carries a dimensionality, an evaluation, the
 * recording user, a school organization, the evaluation type and method, and a typical-evaluation
 * flag. It has no parsing method of its own and no ISMaterial field. Its attachments sit under
 * AttachmentInfoList rather than AttachmentList. If Gson's default reflection fills it the way the
 * sibling beans are filled, each JSON key must match a field name here exactly, so renaming a
 * field means changing the key.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.request.Attachment;

import java.util.List;

public class EvaluationRecordByClassBean {

    /**
     * Every field is private and reached only through the plain accessors below, which store and
     * return values with no checks, so null strings pass through unchanged.
     */
    private String                Id;
    /**
     * The dimensionality id and name, the evaluation id and name, and the index id and name form
     * three labelled id/name pairs; each id and its name are set on their own, with nothing
     * keeping them in step.
     */
    private String                EvaluationDimensionalityId;
    private String                EvaluationDimensionalityName;
    private String                EvaluationId;
    private String                EvaluationName;
    /**
     * EvaluationType, MarkType, EvaluationMethod and IsTypicalEvalution are int codes. Each
     * defaults to 0 when unset, so an absent value reads the same as a code of 0.
     */
    private int                   EvaluationType;
    private String                EvaluationIndexId;
    private String                EvaluationIndexName;
    private int                   MarkType;
    /**
     * UserId and UserName are kept apart from EvaluationedObjectId and EvaluationObjectName, so
     * the one who records and the one evaluated are separate fields.
     */
    private String                UserId;
    private String                UserName;
    /**
     * CreatTime and EvaluationTime are separate strings. Both are stored as received, and nothing
     * here parses or compares them.
     */
    private String                CreatTime;
    /**
     * A double, so fractional values such as 1.5 fit; an unset value reads 0.0.
     */
    private double                EvaluationNumber;
    private String                EvaluationedObjectId;
    private String                EvaluationObjectName;
    private String                SchoolOrganizationId;
    private String                SchoolOrganizationName;
    private String                Title;
    private String                Content;
    private int                   EvaluationMethod;
    /**
     * The field and its accessors keep the spelling IsTypicalEvalution. Under name-based mapping
     * the key must use that same spelling.
     */
    private int                   IsTypicalEvalution;
    private String                EvaluationTime;
    /**
     * The list name differs from EvaluationRecordBean's AttachmentList, so a payload meant for one
     * bean leaves the other's attachment field null.
     */
    private List<Attachment> AttachmentInfoList;

    public String getEvaluationDimensionalityId() {
        return EvaluationDimensionalityId;
    }

    /**
     * Assigns without "this.", which works only because the parameter name starts in lower case
     * and so does not hide the field.
     */
    public void setEvaluationDimensionalityId(String evaluationDimensionalityId) {
        EvaluationDimensionalityId = evaluationDimensionalityId;
    }

    public String getEvaluationDimensionalityName() {
        return EvaluationDimensionalityName;
    }

    public void setEvaluationDimensionalityName(String evaluationDimensionalityName) {
        EvaluationDimensionalityName = evaluationDimensionalityName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getEvaluationId() {
        return EvaluationId;
    }

    public void setEvaluationId(String EvaluationId) {
        this.EvaluationId = EvaluationId;
    }

    public String getEvaluationName() {
        return EvaluationName;
    }

    public void setEvaluationName(String EvaluationName) {
        this.EvaluationName = EvaluationName;
    }

    public int getEvaluationType() {
        return EvaluationType;
    }

    public void setEvaluationType(int EvaluationType) {
        this.EvaluationType = EvaluationType;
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

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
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

    public int getEvaluationMethod() {
        return EvaluationMethod;
    }

    public void setEvaluationMethod(int EvaluationMethod) {
        this.EvaluationMethod = EvaluationMethod;
    }

    public int getIsTypicalEvalution() {
        return IsTypicalEvalution;
    }

    public void setIsTypicalEvalution(int IsTypicalEvalution) {
        this.IsTypicalEvalution = IsTypicalEvalution;
    }

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String EvaluationTime) {
        this.EvaluationTime = EvaluationTime;
    }

    /**
     * Returns the stored list by reference, so callers that change it change this bean's
     * attachments.
     */
    public List<Attachment> getAttachmentInfoList() {
        return AttachmentInfoList;
    }

    /**
     * Stores the given list as it is, without copying it, so later changes the caller makes to
     * that list show up here.
     */
    public void setAttachmentInfoList(List<Attachment> AttachmentInfoList) {
        this.AttachmentInfoList = AttachmentInfoList;
    }

}
