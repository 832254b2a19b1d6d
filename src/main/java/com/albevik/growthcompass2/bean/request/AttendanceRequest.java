/*
 * Request body for recording attendance: creator, class, term, date, an attendance type and the
 * students it applies to. Besides the capitalized fields it carries classId and date, which are
 * separate fields sent under their own lower-case keys.
 */
package com.albevik.growthcompass2.bean.request;

public class AttendanceRequest extends BaseRequest {

    /**
     * CreateUserId : 创建人Id
     * CreateUserName : 创建人名称
     * SchoolOrganizationId : 班级Id
     * TermId : 学期Id
     * RecordDate : 记录日期
     * RecordType : 考勤状态类型
     * StudentIds : 学生Ids
     */

    String CreateUserId;
    String CreateUserName;
    String SchoolOrganizationId;
    String TermId;
    String RecordDate;
    int RecordType;
    /**
     * The students go as a single String, so the caller builds its format. RecordType is sent as 0
     * when unset.
     */
    String StudentIds;
    /**
     * classId and date are not linked to SchoolOrganizationId or RecordDate, so setting one does
     * not fill the other. Each is serialized only when set.
     */
    String classId;

    String date;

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


    public String getStudentIds() {
        return StudentIds;
    }

    public void setStudentIds(String studentIds) {
        StudentIds = studentIds;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getRecordDate() {
        return RecordDate;
    }

    public void setRecordDate(String recordDate) {
        RecordDate = recordDate;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getRecordType() {
        return RecordType;
    }

    public void setRecordType(int recordType) {
        RecordType = recordType;
    }
}
