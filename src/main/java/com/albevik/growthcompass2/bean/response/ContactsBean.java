/*
 * Holds one contact: id, name, phone, UserType, Gender, photo URL, remark, the Patriarch id, name
 * and picture, and a class name. It extends BaseIndexPinyinBean and overrides getTarget to return
 * Name, so whatever the base class builds from getTarget is based on the contact's name. It is
 * Serializable for Java serialization.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.annotations.SerializedName;
import com.albevik.growthcompass2.utils.contacts.BaseIndexPinyinBean;

import java.io.Serializable;

public class ContactsBean extends BaseIndexPinyinBean implements Serializable {

    /**
     * Returns Name unchanged, so a contact parsed without a name gives null here.
     */
    @Override
    public String getTarget() {
        return Name;
    }

    private String Id;
    private String Name;
    private String Phone;
    /**
     * UserType and Gender are ints, so a missing JSON key reads as 0.
     */
    private int UserType;
    private int Gender;
    private String PhotoUrl;
    private String Remark;
    private String PatriarchId;
    private String PatriarchName;
    private String PatriarchPicture;
    /**
     * Gson reads and writes this field under the key ClassName, not ClazzName; it has no access
     * modifier, unlike the fields above, and is reached through getClazzName and setClazzName.
     */
    @SerializedName("ClassName")
    String ClazzName;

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

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public int getUserType() {
        return UserType;
    }

    public String getClazzName() {
        return ClazzName;
    }

    public void setClazzName(String clazzName) {
        ClazzName = clazzName;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int Gender) {
        this.Gender = Gender;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String PhotoUrl) {
        this.PhotoUrl = PhotoUrl;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getPatriarchId() {
        return PatriarchId;
    }

    public void setPatriarchId(String patriarchId) {
        PatriarchId = patriarchId;
    }

    public String getPatriarchName() {
        return PatriarchName;
    }

    public void setPatriarchName(String patriarchName) {
        PatriarchName = patriarchName;
    }

    public String getPatriarchPicture() {
        return PatriarchPicture;
    }

    public void setPatriarchPicture(String patriarchPicture) {
        PatriarchPicture = patriarchPicture;
    }
}
