/*
 * Describes one dimension item and exposes its Name as display text through two interfaces, the
 * pickerview library's IPickerViewData and the app's ItemTextProvider. The no-argument constructor
 * leaves every field at its default, while the name-only one builds a label-only item.
 */
package com.albevik.growthcompass2.bean.response;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.albevik.growthcompass2.callback.ItemTextProvider;

import java.io.Serializable;

public class DimensionBean implements IPickerViewData, ItemTextProvider,Serializable {

    private String Id;
    private String Name;
    /**
     * IconUrl and Remark are typed Object and returned as stored, with no conversion.
     */
    private Object IconUrl;
    private Object Remark;
    /**
     * Stored only; nothing in this class filters items by IsEnabled or IsDelete.
     */
    private int IsEnabled;
    private int IsDelete;
    private String AreaProvinceId;
    private String AreaProvinceName;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    /**
     * Stored only; this class does not sort by OrderNumber.
     */
    private int OrderNumber;

    public DimensionBean() {
    }

    /**
     * Id stays null, so getItemId returns null: new DimensionBean("Sample") shows Sample as its
     * text yet carries no id.
     */
    public DimensionBean(String name) {
        Name = name;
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

    /**
     * The picker takes the item's label from this method, and it returns the same Name as
     * getItemText, so both views label an item identically.
     */
    @Override
    public String getPickerViewText() {
        return Name;
    }

    public String getItemId() {
        return Id;
    }

    @Override
    public String getItemText(){
        return Name;
    }

}
