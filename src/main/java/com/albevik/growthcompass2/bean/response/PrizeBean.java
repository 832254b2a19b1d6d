/*
 * Plain holder for one award or title record: its name, level and categories as strings, creator
 * and creation time, school and term, a status, a description, the member type and id, a class id
 * and a user type. Unlike PrizeListBean it keeps CreateTime as the raw string and has no nested
 * objects, attachments or verification fields. Every accessor copies the value straight in or out.
 */
package com.albevik.growthcompass2.bean.response;

public class PrizeBean {

    private String Id;
    private String TitleName;
    private String TitleLevel;
    private String TitleCategories;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String SchoolId;
    /**
     * TitleStatus, MemberType and UserType are ints whose codes are not spelled out here; each
     * reads 0 until set.
     */
    private int TitleStatus;
    private String TermId;
    private String Description;
    private int MemberType;
    private String MemberId;
    private String ClassId;

    /**
     * These accessors sit above the UserType field they use; Java lets a method refer to a field
     * declared later in the class.
     */
    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    /**
     * Package access, unlike the private fields, so same-package code can read or write it
     * directly.
     */
    int UserType;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTitleName() {
        return TitleName;
    }

    public void setTitleName(String TitleName) {
        this.TitleName = TitleName;
    }

    public String getTitleLevel() {
        return TitleLevel;
    }

    public void setTitleLevel(String TitleLevel) {
        this.TitleLevel = TitleLevel;
    }

    public String getTitleCategories() {
        return TitleCategories;
    }

    public void setTitleCategories(String TitleCategories) {
        this.TitleCategories = TitleCategories;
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

    /**
     * Returns the stored string unchanged, whatever its layout.
     */
    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public int getTitleStatus() {
        return TitleStatus;
    }

    public void setTitleStatus(int TitleStatus) {
        this.TitleStatus = TitleStatus;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int MemberType) {
        this.MemberType = MemberType;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }
}
