/*
 * Models one school activity parsed by Gson, keeping dates, creator, school, term, logo and
 * several int status codes. Its key names match part of SbaListBean, so the same payload item can
 * fill either class because Gson ignores extra keys. It has no audit, count, leader or nested list
 * fields, and it is not Serializable. Its static factory turns a JSON string into an instance.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class SchoolActivitiesInfo {

    /**
     * Every field maps to the JSON key spelled exactly as declared; absent strings stay null and
     * absent ints stay 0.
     */
    private String Id;
    private String ActivityName;
    private int ActivityType;
    private String IndexId;
    /**
     * Dates and times are kept as the server's strings with no parsing, so callers format or
     * compare them.
     */
    private String BeginDate;
    private String EndDate;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String SchoolId;
    /**
     * PublicityStatus, StudentActiveState, InputPerson, Auditor and Manager are read as ints, so a
     * JSON boolean or a non-numeric string in those keys makes Gson throw.
     */
    private int PublicityStatus;
    private String TermId;
    private String Logo;
    private int StudentActiveState;
    private int InputPerson;
    private int Auditor;
    private int Manager;

    /**
     * Builds a new Gson for each call; a null or empty string returns null, and malformed JSON
     * throws.
     */
    public static SchoolActivitiesInfo objectFromData(String str) {

        return new Gson().fromJson(str, SchoolActivitiesInfo.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public int getPublicityStatus() {
        return PublicityStatus;
    }

    public void setPublicityStatus(int publicityStatus) {
        PublicityStatus = publicityStatus;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public int getStudentActiveState() {
        return StudentActiveState;
    }

    public void setStudentActiveState(int studentActiveState) {
        StudentActiveState = studentActiveState;
    }

    public int getInputPerson() {
        return InputPerson;
    }

    public void setInputPerson(int inputPerson) {
        InputPerson = inputPerson;
    }

    public int getAuditor() {
        return Auditor;
    }

    public void setAuditor(int auditor) {
        Auditor = auditor;
    }

    public int getManager() {
        return Manager;
    }

    public void setManager(int manager) {
        Manager = manager;
    }
}
