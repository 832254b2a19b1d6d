/*
 * Holds one homework assignment with its course, deadline, attachments, status values and
 * per-class state list, parsed from JSON by objectFromData. It extends BaseRequest and implements
 * Serializable, so every field it carries must itself be serializable for Java serialization to
 * succeed. The only logic is getCreateTime, which reformats the stored timestamp into a date-only
 * string through TimeUtils on every call.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.request.BaseRequest;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class HomeworkBean extends BaseRequest implements Serializable {

    private String AssignmentId;
    private String Id;
    private String CreateUserId;
    private String CreateUserName;
    /**
     * Public, so code reading the field directly sees the raw stored timestamp, while
     * getCreateTime returns the reformatted date.
     */
    public String CreateTime;
    private String Assignment;
    private String CourseId;
    private String CourseName;


    private String DeadLine;
    private String TermId;
    private String SchoolId;
    /**
     * The Attachment and CourseClassBean elements are written by Java serialization along with
     * this object, so their classes must be Serializable too.
     */
    private List<Attachment> AttachmentInfoList;
    private int AssignmentStatus;
    private String VerifyStatus;
    private List<CourseClassBean> ClassAssignmentStateList;

    String SchoolOrganizationId;
    int IsFinish;
    /**
     * Ids is a separate string from Id and AssignmentId; none of the three is derived from the
     * others.
     */
    String Ids;

    public String getIds() {
        return Ids;
    }

    public void setIds(String ids) {
        Ids = ids;
    }

    public static HomeworkBean objectFromData(String str) {

        // Builds a new Gson on each call; malformed JSON throws JsonSyntaxException and a null
        // argument returns null.
        return new Gson().fromJson(str, HomeworkBean.class);
    }

    public int getIsFinish() {
        return IsFinish;
    }

    public void setIsFinish(int isFinish) {
        IsFinish = isFinish;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

    public String getAssignmentId() {
        return AssignmentId;
    }

    public void setAssignmentId(String AssignmentId) {
        this.AssignmentId = AssignmentId;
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
        // Fresh SimpleDateFormat instances are created per call because that class is not
        // thread-safe, and Locale.CHINA fixes the formatting whatever the device locale is. Input
        // in the pattern yyyy-MM-dd'T'HH:mm:ss comes back as only its yyyy-MM-dd part, with the
        // time dropped.
        return TimeUtils.convertFormat(CreateTime, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
    }

    public void setCreateTime(String CreateTime) {
        // Stores the value unconverted, so passing getCreateTime's date-only result back in leaves
        // a string that no longer matches the input pattern.
        this.CreateTime = CreateTime;
    }

    public String getAssignment() {
        return Assignment;
    }

    public void setAssignment(String Assignment) {
        this.Assignment = Assignment;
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

    public String getDeadLine() {
        return DeadLine;
    }

    public void setDeadLine(String DeadLine) {
        this.DeadLine = DeadLine;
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

    public List<Attachment> getAttachmentInfoList() {
        return AttachmentInfoList;
    }

    public void setAttachmentInfoList(List<Attachment> AttachmentInfoList) {
        this.AttachmentInfoList = AttachmentInfoList;
    }


    public int getAssignmentStatus() {
        return AssignmentStatus;
    }

    public void setAssignmentStatus(int AssignmentStatus) {
        this.AssignmentStatus = AssignmentStatus;
    }

    public String getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(String VerifyStatus) {
        this.VerifyStatus = VerifyStatus;
    }


    public List<CourseClassBean> getClassAssignmentStateList() {
        return ClassAssignmentStateList;
    }

    public void setClassAssignmentStateList(List<CourseClassBean> ClassAssignmentStateList) {
        this.ClassAssignmentStateList = ClassAssignmentStateList;
    }


}
