/*
 * Holds one item that Gson parses from a JSON object: name, time range, logo, managers, head
 * counts and description, plus a sign-up flag and join and audit codes. objectFromData does the
 * parsing. The accessors only copy values and compute nothing, so any meaning of the int codes
 * lies with callers.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ElectiveBean {

    private String TypeName;
    /**
     * The JSON key is "TypeId" while the field and its accessors say CategoryId, so renaming the
     * field keeps parsing working but changing the annotation value breaks it.
     */
    @SerializedName("TypeId")
    String CategoryId;
    int MemberJoinType;
    private String Id;
    private String BeginTime;
    private String EndTime;
    private String Logo;
    private String Managers;
    /**
     * Both counts come straight from the JSON; nothing here compares them or keeps one within the
     * other.
     */
    private int CurrentCount;
    private int TotalCount;
    private String Description;
    private String Name;
    int AuditStatus;
    /**
     * Gson matches this field to a JSON key spelled "isSignUp", and an absent key leaves it false.
     * The getter is isSignUp and the setter setSignUp, following the boolean accessor form.
     */
    boolean isSignUp;

    public boolean isSignUp() {
        return isSignUp;
    }

    public void setSignUp(boolean signUp) {
        isSignUp = signUp;
    }

    public int getMemberJoinType() {
        return MemberJoinType;
    }

    public void setMemberJoinType(int memberJoinType) {
        MemberJoinType = memberJoinType;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public int getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        AuditStatus = auditStatus;
    }

    public static ElectiveBean objectFromData(String str) {

        return new Gson().fromJson(str, ElectiveBean.class);
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String BeginTime) {
        this.BeginTime = BeginTime;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getManagers() {
        return Managers;
    }

    public void setManagers(String Managers) {
        this.Managers = Managers;
    }

    public int getCurrentCount() {
        return CurrentCount;
    }

    public void setCurrentCount(int CurrentCount) {
        this.CurrentCount = CurrentCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }
}
