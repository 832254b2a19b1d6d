/*
 * Holds one life-practice record for a student: creator, term, school and class ids, comment and
 * research types, a description, attachments and evaluation indexes, plus screen-side state for
 * selection, a star total and a type. Instances come from either the six-argument constructor or
 * objectFromData via Gson. Equality and hashing use only Id and type, while compareTo orders
 * records by CreateTime through TimeUtils.compareDate.
 */
package com.albevik.growthcompass2.bean.response;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.bean.StudiesEvaluateIndex;
import com.albevik.growthcompass2.bean.request.Attachment;

import java.text.SimpleDateFormat;
import java.util.List;

public class LifePracticeRevokeRoot implements Comparable {
    private String Id;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String TermId;
    private String SchoolId;
    private String StudentId;
    private String SchoolOrganizationId;
    private int CommentType;
    private int ResearchType;
    private String Description;
    private List<Attachment> AttachmentList;
    private List<StudiesEvaluateIndex> IndexList;
    /**
     * isSelect, type and totalStars are not private, but Gson still reads and writes them like any
     * other field, under the keys isSelect, type and totalStars.
     */
    boolean isSelect;
    private String StudentName;
    int type;

    /**
     * Sets only the id, student, comment type, research type and description; every other field
     * keeps its default of null, 0 or false until a setter runs.
     */
    public LifePracticeRevokeRoot(String id, String studentId, String studentName, int commentType, int researchType, String description) {
        Id = id;
        StudentId = studentId;
        StudentName = studentName;
        CommentType = commentType;
        ResearchType = researchType;
        Description = description;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    int totalStars;

    public int getTotalStars() {
        return totalStars;
    }

    public void setTotalStars(int totalStars) {
        this.totalStars = totalStars;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Gson can build this class without running the constructor above, so a parsed record carries
     * exactly the JSON values, with defaults for absent keys.
     */
    public static LifePracticeRevokeRoot objectFromData(String str) {

        return new Gson().fromJson(str, LifePracticeRevokeRoot.class);
    }


    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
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

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int CommentType) {
        this.CommentType = CommentType;
    }

    public int getResearchType() {
        return ResearchType;
    }

    public void setResearchType(int ResearchType) {
        this.ResearchType = ResearchType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> AttachmentList) {
        this.AttachmentList = AttachmentList;
    }


    public List<StudiesEvaluateIndex> getIndexList() {
        return IndexList;
    }

    public void setIndexList(List<StudiesEvaluateIndex> indexList) {
        IndexList = indexList;
    }

    /**
     * Two records are equal when their type matches and their Id matches, and two null Ids count
     * as equal; all other fields, CreateTime included, are ignored, so list lookups and set
     * membership depend on this pair alone.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LifePracticeRevokeRoot that = (LifePracticeRevokeRoot) o;

        if (type != that.type) return false;
        return Id != null ? Id.equals(that.Id) : that.Id == null;

    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: for a null Id and type 2 the result is 0 * 31 + 2 = 2.
        int result = Id != null ? Id.hashCode() : 0;
        result = 31 * result + type;
        return result;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // The raw Comparable accepts any Object, so an argument of another type throws
        // ClassCastException here.
        LifePracticeRevokeRoot p1 = (LifePracticeRevokeRoot) o;

        // The pattern expects year-month-day, a literal T, then hours:minutes:seconds, with no
        // fraction or zone; a new formatter is made on each call, so no formatter is shared
        // between calls.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The other record's time goes first and this record's time second; swapping them changes
        // the order a sort produces.
        return TimeUtils.compareDate(p1.CreateTime, this.CreateTime, simpleDateFormat);
    }
}
