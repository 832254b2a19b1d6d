/*
 * Holds one problem record: id, title, description, a state, its creator, creation time, user type
 * and a province id and name, parsed from JSON by objectFromData with Gson. Title and Description
 * are typed Object, so Gson picks their runtime type from the JSON itself.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class ProblemBean {

    private String Id;
    /**
     * With Gson's default handling a JSON string becomes a String, a number a Double, an object a
     * map and an array a list, so callers must check the type before casting; a JSON null leaves
     * the field null.
     */
    private Object Title;
    private Object Description;
    /**
     * State and UserType are ints that read 0 when their keys are absent.
     */
    private int State;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private int UserType;
    private String AreaProvinceId;
    private String AreaProvinceName;

    public static ProblemBean objectFromData(String str) {

        return new Gson().fromJson(str, ProblemBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public Object getTitle() {
        return Title;
    }

    public void setTitle(Object Title) {
        this.Title = Title;
    }

    public Object getDescription() {
        return Description;
    }

    public void setDescription(Object Description) {
        this.Description = Description;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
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

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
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
}
