/*
 * Holds one comment record parsed from JSON by Gson. It carries the content, a begin and end date,
 * the creator, term, school and organization ids, who was evaluated, and several type codes.
 * objectFromData turns one JSON object into an instance; the rest is getters and setters that
 * return or store fields unchanged.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class GrowthDialogueBean {

    /**
     * Field names match the JSON keys letter for letter, since Gson maps keys to fields by name;
     * renaming one leaves it unfilled.
     */
    private String Id;
    private String CommentContent;
    /**
     * Begin and end dates stay as raw strings; no ordering between them is checked.
     */
    private String BeginDate;
    private String EndDate;
    /**
     * Summary and DetailList are untyped, so Gson fills them with a String, number, List, map or
     * null according to the JSON.
     */
    private Object Summary;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String TermId;
    private String SchoolId;
    private String SchoolOrganizationId;
    private String Evaluated;
    /**
     * Missing int keys leave EvaluatedType, CommentPeriodType and CommentType at 0.
     */
    private int EvaluatedType;
    private int CommentPeriodType;
    private String TermYear;
    private Object DetailList;
    private int CommentType;

    /**
     * A new Gson is built per call; malformed JSON throws JsonSyntaxException and a null argument
     * returns null.
     */
    public static GrowthDialogueBean objectFromData(String str) {

        return new Gson().fromJson(str, GrowthDialogueBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String CommentContent) {
        this.CommentContent = CommentContent;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public Object getSummary() {
        return Summary;
    }

    public void setSummary(Object Summary) {
        this.Summary = Summary;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getEvaluated() {
        return Evaluated;
    }

    public void setEvaluated(String Evaluated) {
        this.Evaluated = Evaluated;
    }

    public int getEvaluatedType() {
        return EvaluatedType;
    }

    public void setEvaluatedType(int EvaluatedType) {
        this.EvaluatedType = EvaluatedType;
    }

    public int getCommentPeriodType() {
        return CommentPeriodType;
    }

    public void setCommentPeriodType(int CommentPeriodType) {
        this.CommentPeriodType = CommentPeriodType;
    }

    public String getTermYear() {
        return TermYear;
    }

    public void setTermYear(String TermYear) {
        this.TermYear = TermYear;
    }

    /**
     * The value comes back as the generic object Gson produced, so callers cast it only after
     * checking its type.
     */
    public Object getDetailList() {
        return DetailList;
    }

    public void setDetailList(Object DetailList) {
        this.DetailList = DetailList;
    }

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int CommentType) {
        this.CommentType = CommentType;
    }
}
