/*
 * Holds one course record: id, KCMC, a set of integer settings, province and creator details,
 * creation time and attendance fields. objectFromData parses it from a JSON string with a default
 * Gson, matching each key to a field name exactly, case included; keys with no matching field are
 * ignored.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class CourseInfo {

    private String Id;
    private String KCMC;
    /**
     * Every int field here, flags like IsDelete included, keeps the number the JSON sends and is 0
     * when its key is absent; a JSON true or false in one of them makes Gson throw
     * JsonSyntaxException.
     */
    private int Flag;
    private int OrderNum;
    private int IsDelete;
    /**
     * FullScore accepts a whole number written as 95.0 and stores 95, but a value such as 95.5
     * makes parsing fail.
     */
    private int FullScore;
    private int ScoringMethod;
    private int CourseType;
    /**
     * Province id and name are separate strings; nothing here keeps them consistent.
     */
    private String AreaProvinceId;
    private String AreaProvinceName;
    private String CreateUserId;
    private String CreateUserName;
    /**
     * Kept as the text the server sends; nothing here parses it as a date.
     */
    private String CreateTime;
    private int Type;
    private int IsChoose;
    private int IsElective;
    private int DisplayType;
    private int CourseForEvaluation;
    /**
     * Typed Object, so Gson stores whatever the JSON holds: a String for text, a Double for any
     * number, a List for an array, a Map for an object, or null; callers must check the type
     * before casting.
     */
    private Object AttendName;
    private int AttendCount;

    /**
     * A null or empty string returns null instead of an object.
     */
    public static CourseInfo objectFromData(String str) {

        return new Gson().fromJson(str, CourseInfo.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getKCMC() {
        return KCMC;
    }

    public void setKCMC(String KCMC) {
        this.KCMC = KCMC;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int Flag) {
        this.Flag = Flag;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int OrderNum) {
        this.OrderNum = OrderNum;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public int getFullScore() {
        return FullScore;
    }

    public void setFullScore(int FullScore) {
        this.FullScore = FullScore;
    }

    public int getScoringMethod() {
        return ScoringMethod;
    }

    public void setScoringMethod(int ScoringMethod) {
        this.ScoringMethod = ScoringMethod;
    }

    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int CourseType) {
        this.CourseType = CourseType;
    }

    public String getAreaProvinceId() {
        return AreaProvinceId;
    }

    public void setAreaProvinceId(String AreaProvinceId) {
        this.AreaProvinceId = AreaProvinceId;
    }

    public String getAreaProvinceName() {
        return AreaProvinceName;
    }

    public void setAreaProvinceName(String AreaProvinceName) {
        this.AreaProvinceName = AreaProvinceName;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getIsChoose() {
        return IsChoose;
    }

    public void setIsChoose(int IsChoose) {
        this.IsChoose = IsChoose;
    }

    public int getIsElective() {
        return IsElective;
    }

    public void setIsElective(int IsElective) {
        this.IsElective = IsElective;
    }

    public int getDisplayType() {
        return DisplayType;
    }

    public void setDisplayType(int DisplayType) {
        this.DisplayType = DisplayType;
    }

    public int getCourseForEvaluation() {
        return CourseForEvaluation;
    }

    public void setCourseForEvaluation(int CourseForEvaluation) {
        this.CourseForEvaluation = CourseForEvaluation;
    }

    public Object getAttendName() {
        return AttendName;
    }

    public void setAttendName(Object AttendName) {
        this.AttendName = AttendName;
    }

    public int getAttendCount() {
        return AttendCount;
    }

    public void setAttendCount(int AttendCount) {
        this.AttendCount = AttendCount;
    }

}
