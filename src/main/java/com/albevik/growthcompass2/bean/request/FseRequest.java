/*
 * Holds filter values on top of BaseRequest: a date range, a fetch type, a record status, a search
 * text, and ids for student, class, school, term, teacher, record and activity, plus a separate
 * Id. All fields are private, and each has one plain getter and setter with no validation. The
 * request therefore carries exactly what the caller set, with null for unset strings and 0 for
 * unset ints.
 */
package com.albevik.growthcompass2.bean.request;

public class FseRequest extends BaseRequest {

    /**
     * BeginDate and EndDate are plain strings whose format and order are not checked here, so an
     * end before the begin is stored unchanged.
     */
    private String BeginDate;
    /**
     * GetType and RecordStatus default to 0 when never set, so a caller that sets a status of 0
     * and one that forgot to set it produce the same object.
     */
    private int GetType;
    private int RecordStatus;
    private String StudentId;
    private String ClassId;
    private String SchoolId;
    private String SearchName;
    private String TermId;
    private String TeacherId;

    private String EndDate;
    private String RecordId;
    private String ActivityId;
    /**
     * Id is separate from RecordId and ActivityId, and setting one never changes the others.
     */
    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getRecordId() {
        return RecordId;
    }

    public void setRecordId(String recordId) {
        RecordId = recordId;
    }

    public int getRecordStatus() {
        return RecordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        RecordStatus = recordStatus;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public int getGetType() {
        return GetType;
    }

    public void setGetType(int getType) {
        GetType = getType;
    }
}
