/*
 * Holds search text, school, term, user and student identifiers, a student code and an int
 * SchoolActivity value, each with a plain getter and setter, on top of BaseRequest's members.
 */
package com.albevik.growthcompass2.bean.request;

public class SbaListRequest extends BaseRequest {
    /**
     * Id is the only field with package access; the other seven are private and reachable only
     * through the accessors.
     */
    String Id;
    private String SearchName;
    /**
     * SchoolActivity defaults to 0 and has no separate unset state.
     */
    private int SchoolActivity;
    private String SchoolId;
    private String TermId;
    private String UserId;
    /**
     * StudentId and StudentCode are separate strings, and nothing here keeps them consistent with
     * each other.
     */
    private String StudentId;
    private String StudentCode;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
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

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getStudentCode() {
        return StudentCode;
    }

    public void setStudentCode(String studentCode) {
        StudentCode = studentCode;
    }

    public int getSchoolActivity() {
        return SchoolActivity;
    }

    public void setSchoolActivity(int schoolActivity) {
        SchoolActivity = schoolActivity;
    }
}
