/*
 * Holds a user profile whose JSON uses short keys. Id, XM, XBM, ZP and the XH/GH pair are mapped
 * onto readable field names through @SerializedName, while the remaining fields bind by their own
 * capitalised names. It covers school organisation, grade, group, area school and teaching
 * details, and every method is a plain getter or setter.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    /**
     * Id : e3d234d8ba3b480bb168a2631cb41631
     * RegisterType : 101
     * Subject : 班主任
     * XM : 张三
     * SchoolOrganizationId : 3d2b49d432e443178af4f6d341e423d8
     * AreaSchoolId : f13c86a4-47fb-47a1-a9ed-962f3dbce478
     * SchoolOrganizationName : 超级管理员
     * ZP : 3d2b49d432e443178af4f6d341e423d8
     * TeachingSubjects : 语文
     * TeacherType : 班主任
     * XBM : 1
     * XH : 1001
     * GradeId : 1001
     * GradeName : 一年级
     * GroupId : 1001
     * GroupName : 一班
     */
    @SerializedName("Id")
    private String userId;
    /**
     * userName is read from the key XM and written back as XM.
     */
    @SerializedName("XM")
    private String userName;
    /**
     * gender is an int read from XBM; a missing key gives 0.
     */
    @SerializedName("XBM")
    private int gender;
    /**
     * Deserialization accepts the key number, XH or GH, so one field holds either identifier. If a
     * payload carries more than one, the last one parsed wins, and serialization always writes the
     * key number.
     */
    @SerializedName(value = "number", alternate = {"XH", "GH"})//学号或者工号
    private String number;
    private String SchoolOrganizationId;
    /**
     * photoUrl comes only from ZP; unlike UserBean, this class accepts no other photo key.
     */
    @SerializedName("ZP")
    private String photoUrl;
    private String SchoolOrganizationName;
    /**
     * RegisterType is an int code. Like the other unannotated fields, it binds only to a key with
     * exactly this spelling.
     */
    private int RegisterType;
    private String GradeId;
    private String GradeName;
    private String GroupId;
    private String GroupName;
    private String AreaSchoolId;
    /**
     * AreaSchoolName has no entry in the sample above, so it stays null unless the payload
     * includes that key.
     */
    private String AreaSchoolName;
    private String Subject;
    /**
     * Subject, TeachingSubjects and TeacherType are all free text; this class does not parse or
     * validate them.
     */
    private String TeachingSubjects;
    private String TeacherType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String SchoolOrganizationName) {
        this.SchoolOrganizationName = SchoolOrganizationName;
    }

    public int getRegisterType() {
        return RegisterType;
    }

    public void setRegisterType(int RegisterType) {
        this.RegisterType = RegisterType;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String GradeId) {
        this.GradeId = GradeId;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String GradeName) {
        this.GradeName = GradeName;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getAreaSchoolId() {
        return AreaSchoolId;
    }

    public void setAreaSchoolId(String AreaSchoolId) {
        this.AreaSchoolId = AreaSchoolId;
    }

    public String getAreaSchoolName() {
        return AreaSchoolName;
    }

    public void setAreaSchoolName(String AreaSchoolName) {
        this.AreaSchoolName = AreaSchoolName;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    public String getTeacherType() {
        return TeacherType;
    }

    public void setTeacherType(String TeacherType) {
        this.TeacherType = TeacherType;
    }

    public String getTeachingSubjects() {
        return TeachingSubjects;
    }

    public void setTeachingSubjects(String TeachingSubjects) {
        this.TeachingSubjects = TeachingSubjects;
    }
}
