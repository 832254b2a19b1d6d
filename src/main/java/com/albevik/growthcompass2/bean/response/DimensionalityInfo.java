/*
 * Holds one record that Gson parses from a JSON object. Gson's default naming matches keys to
 * these capitalized field names exactly, so a key such as "Name" fills Name. objectFromData turns
 * a JSON string into an instance. The getters and setters only read and write the fields, with no
 * checks or derived values.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class DimensionalityInfo {

    private String Id;
    private String Name;
    /**
     * Typed as Object so Gson accepts any JSON value here: a string stays a String, a number
     * becomes a Double, an object becomes a map, and JSON null leaves the field null.
     */
    private Object IconUrl;
    private Object Remark;
    /**
     * A key absent from the JSON leaves this and the other int fields at 0, since Gson builds the
     * instance with the no-argument constructor and only sets the keys it finds.
     */
    private int IsEnabled;
    private int IsDelete;
    private String AreaProvinceId;
    private String AreaProvinceName;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private int OrderNumber;
    private int EdyType;

    /**
     * Creates a new Gson on every call; the string must hold one JSON object, since a JSON array
     * cannot be mapped onto this class.
     */
    public static DimensionalityInfo objectFromData(String str) {

        return new Gson().fromJson(str, DimensionalityInfo.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Object getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(Object IconUrl) {
        this.IconUrl = IconUrl;
    }

    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object Remark) {
        this.Remark = Remark;
    }

    public int getIsEnabled() {
        return IsEnabled;
    }

    public void setIsEnabled(int IsEnabled) {
        this.IsEnabled = IsEnabled;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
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

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int OrderNumber) {
        this.OrderNumber = OrderNumber;
    }

    public int getEdyType() {
        return EdyType;
    }

    public void setEdyType(int EdyType) {
        this.EdyType = EdyType;
    }
}
