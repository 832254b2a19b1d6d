/*
 * Gathers the values of a request: a record Id, course, exam, term, student, class, teacher,
 * school and school organization IDs, a teacher name and an int PermissionType. Every field has a
 * getter and setter that store and return the value unchanged. Callers fill only the fields a
 * given call needs, and the rest stay null or 0.
 */
package com.albevik.growthcompass2.bean.request;

public class MyAidesRequest extends BaseRequest {

    private String Id;
    private String CourseId;
    private String ExamId;
    private String TermId;
    private String StudentId;
    /**
     * StudentIds is one String kept next to the single StudentId, and this class does no splitting
     * or joining of it.
     */
    private String StudentIds;
    private String ClassId;
    private String TeacherName;
    String SchoolId;
    String SchoolOrganizationId;
    /**
     * An unset PermissionType reads 0, which cannot be told apart from an explicit 0.
     */
    int PermissionType;
    String TeacherId;

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public int getPermissionType() {
        return PermissionType;
    }

    public void setPermissionType(int permissionType) {
        PermissionType = permissionType;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getStudentIds() {
        return StudentIds;
    }

    public void setStudentIds(String studentIds) {
        StudentIds = studentIds;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getExamId() {
        return ExamId;
    }

    public void setExamId(String examId) {
        ExamId = examId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }
}
