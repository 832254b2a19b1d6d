/*
 * Maps one student's record for an assignment, parsed from JSON by objectFromData with Gson, whose
 * reflective field matching means each JSON key must equal a field name here exactly, capitals
 * included. Identity is the Id alone: equals and hashCode both look only at it, so hash-based
 * collections treat two records with the same Id as one even when every other field differs.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class HomeworkStudentBean {

    private String Id;
    private String AssignmentId;
    /**
     * Object-typed fields receive Gson's generic results (maps, lists, strings or doubles), so
     * readers must check the runtime type before casting.
     */
    private Object SchoolAssignmentInfo;
    private String StudentId;
    private String StudentName;
    private int AssignmentStatus;
    private String VerifyStatus;
    private String TermId;
    private String SchoolOrganizationId;
    private String SchoolOrganizationName;
    private String SchoolId;
    private Object Verifyer;
    private String VerifiedDate;
    private Object TeacherId;
    private Object TeacherName;

    /**
     * Package-private, unlike the fields above, yet Gson still fills it by name through
     * reflection.
     */
    String StudentPhotograph;

    public String getStudentPhotograph() {
        return StudentPhotograph;
    }

    public void setStudentPhotograph(String studentPhotograph) {
        StudentPhotograph = studentPhotograph;
    }
    /**
     * Builds a new Gson on each call; malformed JSON makes Gson throw JsonSyntaxException, and
     * absent keys leave fields at null or 0.
     */
    public static HomeworkStudentBean objectFromData(String str) {

        return new Gson().fromJson(str, HomeworkStudentBean.class);
    }
    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getAssignmentId() {
        return AssignmentId;
    }

    public void setAssignmentId(String AssignmentId) {
        this.AssignmentId = AssignmentId;
    }

    public Object getSchoolAssignmentInfo() {
        return SchoolAssignmentInfo;
    }

    public void setSchoolAssignmentInfo(Object SchoolAssignmentInfo) {
        this.SchoolAssignmentInfo = SchoolAssignmentInfo;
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

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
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

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public Object getVerifyer() {
        return Verifyer;
    }

    public void setVerifyer(Object Verifyer) {
        this.Verifyer = Verifyer;
    }

    public String getVerifiedDate() {
        return VerifiedDate;
    }

    public void setVerifiedDate(String VerifiedDate) {
        this.VerifiedDate = VerifiedDate;
    }

    public Object getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(Object TeacherId) {
        this.TeacherId = TeacherId;
    }

    public Object getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(Object TeacherName) {
        this.TeacherName = TeacherName;
    }
    /**
     * The same instance is equal, while null or another class is not; otherwise only Id decides,
     * so a record whose StudentId or AssignmentStatus changed still equals its original. This
     * object's Id must be non-null, since Id.equals is called on it.
     */
    @Override
    public boolean equals(Object obj) {
        if (this==obj){
            return true;
        }
        if (obj==null||getClass()!=obj.getClass()){
            return false;
        }
        HomeworkStudentBean stu= (HomeworkStudentBean) obj;
        if(Id.equals(stu.Id)){
            return true;
        }
        return  false;
    }

    /**
     * Hashes only Id, matching equals; for example two beans with Id "x" but different StudentName
     * land in one HashSet slot, and the second add returns false.
     */
    @Override
    public int hashCode() {
        return Id.hashCode();
    }
}
