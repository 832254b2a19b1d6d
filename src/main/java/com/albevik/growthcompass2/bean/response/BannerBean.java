/*
 * Holds the data of one record: ids, title, content, school, integer flags, a start and end time,
 * two paths and creator details, as private fields behind plain getters and setters. It has no
 * parsing method of its own and computes nothing. It implements Serializable, so a whole instance
 * can pass through Java serialization.
 */
package com.albevik.growthcompass2.bean.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or retyping a field changes that value, and instances serialized earlier then fail to read back.
 */
public class BannerBean implements Serializable {

    private String Id;
    private String Title;
    private String Content;
    private String ReceptionType;
    private String AreaSchoolId;
    private String AreaSchoolName;
    /**
     * IsDelete, OrderNumber and IsShow are ints that stay 0 until set; the class attaches no
     * meaning to their values and checks no range.
     */
    private int IsDelete;
    private int OrderNumber;
    private int IsShow;
    /**
     * StartTime and EndTime are kept as raw strings; nothing here parses them or checks that the
     * start comes before the end.
     */
    private String StartTime;
    private String EndTime;
    private String Path;
    private String Cover;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        // The parameter differs from the field only in case, and Java names are case-sensitive, so
        // this bare assignment reaches the field without the this keyword.
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getReceptionType() {
        return ReceptionType;
    }

    public void setReceptionType(String receptionType) {
        ReceptionType = receptionType;
    }

    public String getAreaSchoolId() {
        return AreaSchoolId;
    }

    public void setAreaSchoolId(String areaSchoolId) {
        AreaSchoolId = areaSchoolId;
    }

    public String getAreaSchoolName() {
        return AreaSchoolName;
    }

    public void setAreaSchoolName(String areaSchoolName) {
        AreaSchoolName = areaSchoolName;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int isDelete) {
        IsDelete = isDelete;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    public int getIsShow() {
        return IsShow;
    }

    public void setIsShow(int isShow) {
        IsShow = isShow;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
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
}
