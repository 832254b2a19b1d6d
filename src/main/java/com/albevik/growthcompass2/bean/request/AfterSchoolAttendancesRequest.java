/*
 * Request body for one day of after-school attendance: who records it, the school, term and date,
 * and one entry per student in StudentRecordData. Gson writes that list as a JSON array of
 * AfterSchoolAttendancesInfo objects.
 */
package com.albevik.growthcompass2.bean.request;

import com.albevik.growthcompass2.bean.response.AfterSchoolAttendancesInfo;

import java.util.List;

/**
 * 课后考勤
 */

public class AfterSchoolAttendancesRequest extends BaseRequest {


    /**
     * CreateUserId : 创建人ID
     * CreateUserName : 创建人姓名
     * TermId : 学期ID
     * SchoolId : 学校ID
     * RecordDate : 记录日期yyyy-MM-dd
     * StudentRecordData : [{"StudentId":"学生Id","StudentName":"学生姓名","StartTime":"开始时间hh:mm","EndTime":"结束时间hh:mm"}]
     */

    String ActivityId;
    String CreateUserId;
    String CreateUserName;
    String SchoolId;
    String TermId;
    String RecordDate;
    /**
     * Stored and returned as the same List instance, so later changes by the caller appear in the
     * JSON. A null list leaves the key out, while an empty list sends [].
     */
    List<AfterSchoolAttendancesInfo> StudentRecordData;

    public List<AfterSchoolAttendancesInfo> getStudentRecordData() {
        return StudentRecordData;
    }

    public void setStudentRecordData(List<AfterSchoolAttendancesInfo> studentRecordData) {
        StudentRecordData = studentRecordData;
    }

    /**
     * ActivityId is sent even though the sample above does not list it. When unset it is omitted
     * from the JSON.
     */
    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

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

    public String getRecordDate() {
        return RecordDate;
    }

    public void setRecordDate(String recordDate) {
        RecordDate = recordDate;
    }


}
