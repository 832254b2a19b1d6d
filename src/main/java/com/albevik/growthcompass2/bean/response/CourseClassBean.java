/*
 * Holds one class or organization entry with id, name, the counts Ywc and Wwc and a selection
 * flag, labelled by OrganizationName in a pickerview picker.
 */
package com.albevik.growthcompass2.bean.response;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseClassBean implements IPickerViewData, Serializable {

    /**
     * Gson fills this field from either SchoolOrganizationId or ClassId, so responses using either
     * key land here; it is written back as SchoolOrganizationId. The name field below works the
     * same way.
     */
    @SerializedName(alternate = "ClassId", value = "SchoolOrganizationId")
    public String OrganizationId;
    @SerializedName(alternate = "ClassName", value = "SchoolOrganizationName")
    public String OrganizationName;
    private int Ywc;
    private int Wwc;
    /**
     * Starts false and is set only through setCheck; it is not transient, so serialization keeps
     * it.
     */
    boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(String organizationId) {
        OrganizationId = organizationId;
    }

    public String getOrganizationName() {
        return OrganizationName;
    }

    public void setOrganizationName(String organizationName) {
        OrganizationName = organizationName;
    }

    public int getYwc() {
        return Ywc;
    }

    public void setYwc(int ywc) {
        Ywc = ywc;
    }

    public int getWwc() {
        return Wwc;
    }

    public void setWwc(int wwc) {
        Wwc = wwc;
    }

    @Override
    public String getPickerViewText() {
        return OrganizationName;
    }
}
