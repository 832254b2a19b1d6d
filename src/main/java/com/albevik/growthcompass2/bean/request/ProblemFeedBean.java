/*
 * Holds a title, description, author id and name, creation time, int user type and province id and
 * name for one entry; ProblemRequest pairs it with an attachment list. Unlike most classes in this
 * package it extends nothing but Object. Its fields are public, so they can be read or assigned
 * directly or through the matching accessors with the same effect.
 */
package com.albevik.growthcompass2.bean.request;

public class ProblemFeedBean {
    /**
     * Title : 标题
     * Description : 内容
     * CreateUserId : 1
     * CreateUserName : 名字
     * CreateTime : createtime
     * UserType : 用户类型
     * AreaProvinceId : 省
     * AreaProvinceName : 省
     */

    public String Title;
    public String Description;
    public String CreateUserId;
    public String CreateUserName;
    /**
     * CreateTime is a string that is never parsed here, so whatever format the caller supplies is
     * kept verbatim.
     */
    public String CreateTime;
    /**
     * UserType is an int that reads 0 until it is set.
     */
    public int UserType;
    /**
     * AreaProvinceId and AreaProvinceName are independent, so setting one neither updates nor
     * checks the other.
     */
    public String AreaProvinceId;
    public String AreaProvinceName;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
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

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public String getAreaProvinceId() {
        return AreaProvinceId;
    }

    public void setAreaProvinceId(String areaProvinceId) {
        AreaProvinceId = areaProvinceId;
    }

    public String getAreaProvinceName() {
        return AreaProvinceName;
    }

    public void setAreaProvinceName(String areaProvinceName) {
        AreaProvinceName = areaProvinceName;
    }
}
