/*
 * Holds school, term, course, deadline, assignment text and creator values on top of BaseRequest,
 * plus two lists: OrgList of CourseClassBean entries and AttachList of Attachment entries.
 */
package com.albevik.growthcompass2.bean.request;

import com.albevik.growthcompass2.bean.response.CourseClassBean;

import java.util.List;

public class HomeworkRequest extends BaseRequest {

    String SchoolId;
    String TermId;
    /**
     * CourseId and CourseName are independent, so a caller changing the course must set both.
     */
    String CourseId;
    String CourseName;
    /**
     * DeadLine is a plain string, and no format or future-date check happens here.
     */
    String DeadLine;
    /**
     * The assignment text is stored as given, untrimmed and unchecked for length.
     */
    String Assignment;
    /**
     * setOrgList and setAttachList store the passed list references, so a caller that edits its
     * list after setting it changes what this request holds. A null argument is stored as given,
     * not replaced with an empty list.
     */
    List<CourseClassBean> OrgList;
    /**
     * CreateUserId and CreateUserName are set separately, and nothing ties the name to the id.
     */
    String CreateUserId;
    String CreateUserName;
    List<Attachment> AttachList;

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getAssignment() {
        return Assignment;
    }

    public void setAssignment(String assignment) {
        Assignment = assignment;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getDeadLine() {
        return DeadLine;
    }

    public void setDeadLine(String deadLine) {
        DeadLine = deadLine;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public List<CourseClassBean> getOrgList() {
        return OrgList;
    }

    public void setOrgList(List<CourseClassBean> orgList) {
        OrgList = orgList;
    }

    public List<Attachment> getAttachList() {
        return AttachList;
    }

    public void setAttachList(List<Attachment> attachList) {
        AttachList = attachList;
    }
}
