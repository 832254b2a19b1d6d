/*
 * Represents one student in attendance data: identity and photo fields, punch time, attendance
 * source, creator name, record type, in-school and left-school flags, and an isCheck flag.
 * objectFromData parses it from JSON with Gson, where the SerializedName alternates let several
 * key spellings fill one field, so one class can read objects that name the same data differently.
 * equals matches beans by id alone, and List.contains and indexOf rely on that.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class StudentAttendanceBean {
    /**
     * Gson fills id from the key id, Id or StudentId; if more than one appears in the same object,
     * the last one read wins.
     */
    @SerializedName(alternate = {"Id", "StudentId"}, value = "id")
    private String id;//学生ID

    @SerializedName(alternate = {"XM", "StudentName"}, value = "Name")
    private String name;
    @SerializedName(alternate = {"ZP", "Photo"}, value = "photo")
    private String photo;
    @SerializedName(alternate = {"XH", "StudentNumber", "StuNo"}, value = "number")
    private String number;
    private String AttendTime;//打卡时间
    private int SourceType;//考勤方式
    private String CreateUserName;//创建人
    int RecordType;
    private int isInSchool;//是否已入校
    private int isLeaveSchool;//是否已离校

    public StudentAttendanceBean() {
    }

    public StudentAttendanceBean(String name) {
        this.name = name;
    }


    public static StudentAttendanceBean objectFromData(String str) {
        return new Gson().fromJson(str, StudentAttendanceBean.class);
    }


    public int getRecordType() {
        return RecordType;
    }

    public void setRecordType(int recordType) {
        RecordType = recordType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Selection state kept apart from the attendance fields; equals and hashCode both ignore it.
     */
    boolean isCheck;


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Two distinct beans are equal only when both ids are non-null and equal. Every other field is
     * ignored, and a bean with a null id equals only itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StudentAttendanceBean studentBean = (StudentAttendanceBean) o;
        return id != null && studentBean.id != null && id.equals(studentBean.id);
    }

    /**
     * Mixes id, name and photo with the multiply-by-31 scheme, using 0 for a null field: id "a"
     * with null name and photo gives 97, then 31*97 = 3007, then 31*3007 = 93217.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (photo != null ? photo.hashCode() : 0);
        return result;
    }

    public String getAttendTime() {
        return AttendTime;
    }

    public void setAttendTime(String attendTime) {
        AttendTime = attendTime;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int sourceType) {
        SourceType = sourceType;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public int getIsInSchool() {
        return isInSchool;
    }

    public void setIsInSchool(int isInSchool) {
        this.isInSchool = isInSchool;
    }

    public int getIsLeaveSchool() {
        return isLeaveSchool;
    }

    public void setIsLeaveSchool(int isLeaveSchool) {
        this.isLeaveSchool = isLeaveSchool;
    }
}
