/*
 * Holds one piece of evaluation material posted for a student: the text content, the course,
 * index, activity and teacher it belongs to, its attachments and a star count. objectFromData
 * builds it from JSON, with each key matching a field name exactly, and callers then read it
 * through the getters. The setters simply overwrite single fields.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.albevik.growthcompass2.bean.request.Attachment;

import java.util.List;

public class EvaluateMaterialBean {

    private String Id;
    private String StudentId;
    private String StudentName;
    /**
     * Photo is kept as the plain string from the JSON; nothing here checks or loads it.
     */
    private String Photo;
    private String Content;
    private String CourseId;
    private String CourseName;
    /**
     * CreateTime stays the raw text sent by the server; no date parsing happens in this class.
     */
    private String CreateTime;
    private String IndexId;
    private String IndexName;
    private String ActivityId;
    private String ActivityName;
    private String TeacherId;
    private String TeacherName;
    /**
     * Filled from a JSON array of Attachment objects, or null when the key is absent. The getter
     * and setter pass the same list reference in and out, with no copy.
     */
    private List<Attachment> AttachmentList;
    /**
     * Package-private, but Gson still parses it from a "StarNum" key; it defaults to 0 when the
     * key is missing.
     */
    int StarNum;

    /**
     * Returns null for a null or empty string, and throws JsonSyntaxException when the text is not
     * valid JSON or a value has the wrong type.
     */
    public static EvaluateMaterialBean objectFromData(String str) {

        return new Gson().fromJson(str, EvaluateMaterialBean.class);
    }

    public int getStarNum() {
        return StarNum;
    }

    public void setStarNum(int StarNum) {
        this.StarNum = StarNum;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String Photo) {
        this.Photo = Photo;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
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

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String ActivityName) {
        this.ActivityName = ActivityName;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String TeacherId) {
        this.TeacherId = TeacherId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String TeacherName) {
        this.TeacherName = TeacherName;
    }

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> AttachmentList) {
        this.AttachmentList = AttachmentList;
    }


}
