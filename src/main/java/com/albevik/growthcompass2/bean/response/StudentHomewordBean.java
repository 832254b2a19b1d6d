/*
 * Describes one student's homework assignment record. It holds ids for the record, assignment,
 * term, school, student, school organization and teacher, with their names, an integer assignment
 * status, a string verify status, a verification date and verifier, a deadline, and a nested
 * HomeworkBean for the assignment itself. objectFromData parses the whole record with Gson, which
 * also builds SchoolAssignmentInfo from its JSON sub-object. Dates stay as raw strings, so callers
 * do any formatting or comparison.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

/**
 * 家校互联
 */
public class StudentHomewordBean {

    private String Id;
    private String AssignmentId;
    /**
     * Parsed as an int while VerifyStatus stays a string, so a non-numeric value under this key
     * makes objectFromData throw JsonSyntaxException.
     */
    private int AssignmentStatus;
    private String VerifyStatus;
    private String TermId;
    private String SchoolId;
    private HomeworkBean SchoolAssignmentInfo;
    private String StudentId;
    private String StudentName;
    private String SchoolOrganizationId;
    private String SchoolOrganizationName;
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: a string stays a
     * String, a number becomes a Double, an object becomes a map and an array becomes a list.
     * Callers must check the runtime type before casting.
     */
    private Object Verifyer;
    private String VerifiedDate;
    private String TeacherId;
    private String TeacherName;

    /**
     * Package-private and separated from the other fields, but Gson still reads it from the JSON
     * key DeadLine, because Gson matches fields by name whatever their access modifier.
     */
    String DeadLine;

    public static StudentHomewordBean objectFromData(String str) {

        return new Gson().fromJson(str, StudentHomewordBean.class);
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

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public HomeworkBean getSchoolAssignmentInfo() {
        return SchoolAssignmentInfo;
    }

    public void setSchoolAssignmentInfo(HomeworkBean SchoolAssignmentInfo) {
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

    public String getDeadLine() {
        return DeadLine;
    }

    public void setDeadLine(String deadLine) {
        DeadLine = deadLine;
    }
}
