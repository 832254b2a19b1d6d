/*
 * Holds student, teacher, school and term IDs as four String fields with a getter and setter each.
 * Nothing is validated or derived, and unset fields stay null.
 */
package com.albevik.growthcompass2.bean.request;

public class MineRequest extends BaseRequest {

    /**
     * StudentId and TeacherId sit side by side, and the class neither requires one nor excludes
     * the other.
     */
    private String StudentId ;
    private String TeacherId ;
    private String SchoolId ;
    private String TermId;

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }
}
