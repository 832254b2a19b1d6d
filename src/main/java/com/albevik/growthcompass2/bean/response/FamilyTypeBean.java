/*
 * Holds one type or dimension record parsed from JSON with Gson, plus a local isSelect flag that
 * callers use to track selection. getItemText gives ItemTextProvider its display text, preferring
 * TypeName and falling back to DimensionalityName. getItemId returns the same Id as getId.
 * DimensionalityName accepts three JSON key spellings, while every other field needs a key that
 * matches its exact name.
 */
package com.albevik.growthcompass2.bean.response;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.albevik.growthcompass2.callback.ItemTextProvider;

public class FamilyTypeBean implements ItemTextProvider {

    /**
     * Package-private like isSelect, so code in the same package can write it without the setter;
     * it stays 0 when the JSON has no AwardHonorType key.
     */
    int AwardHonorType;

    /**
     * Starts false after parsing unless the JSON carries an "isSelect" key; after that it changes
     * only through setSelect or direct package access.
     */
    boolean isSelect;

    public int getAwardHonorType() {
        return AwardHonorType;
    }

    public void setAwardHonorType(int awardHonorType) {
        AwardHonorType = awardHonorType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    private String Id;
    private String TypeName;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private int ActivityType;
    private String DimensionalityId;
    /**
     * Gson fills this field from whichever of "dimensionalityName", "DimensionalityName" or "Name"
     * appears, but serialisation writes only "dimensionalityName", so round-tripped JSON loses the
     * original key spelling.
     */
    @SerializedName(value = "dimensionalityName", alternate = {"DimensionalityName", "Name"})
    private String DimensionalityName;
    private String TermId;
    private String SchoolId;
    private String SecondDimensionalityId;
    private String SecondDimensionalityName;
    private int ActivityDimensionalityType;

    /**
     * A new Gson is built on each call; a null string gives null, and JSON that is not an object
     * throws JsonSyntaxException.
     */
    public static FamilyTypeBean objectFromData(String str) {

        return new Gson().fromJson(str, FamilyTypeBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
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

    public String getItemId() {
        return Id;
    }

    @Override
    public String getItemText() {
        // TextUtils.isEmpty treats both null and "" as empty. For example, TypeName "" with
        // DimensionalityName "Reading" returns "Reading"; if both are empty, the result is
        // DimensionalityName as it stands, which may be null.
        return TextUtils.isEmpty(TypeName) ? DimensionalityName : TypeName;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int ActivityType) {
        this.ActivityType = ActivityType;
    }

    public String getDimensionalityId() {
        return DimensionalityId;
    }

    public void setDimensionalityId(String DimensionalityId) {
        this.DimensionalityId = DimensionalityId;
    }

    public String getDimensionalityName() {
        return DimensionalityName;
    }

    public void setDimensionalityName(String DimensionalityName) {
        this.DimensionalityName = DimensionalityName;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public String getSecondDimensionalityId() {
        return SecondDimensionalityId;
    }

    public void setSecondDimensionalityId(String SecondDimensionalityId) {
        this.SecondDimensionalityId = SecondDimensionalityId;
    }

    public String getSecondDimensionalityName() {
        return SecondDimensionalityName;
    }

    public void setSecondDimensionalityName(String SecondDimensionalityName) {
        this.SecondDimensionalityName = SecondDimensionalityName;
    }

    public int getActivityDimensionalityType() {
        return ActivityDimensionalityType;
    }

    public void setActivityDimensionalityType(int ActivityDimensionalityType) {
        this.ActivityDimensionalityType = ActivityDimensionalityType;
    }
}
