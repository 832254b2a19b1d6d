/*
 * Holds one record with ids, names, ordering and flag integers, creator data and a count.
 * objectFromData builds it through a new Gson instance, which writes the private fields by
 * reflection. The getters and setters only read and write those fields; nothing is computed or
 * checked.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

public class ClassInfo {
    /**
     * Gson matches JSON keys to these names exactly, so the keys are capitalised like the fields,
     * except logo, which must arrive in lower case.
     */
    private String Id;
    private String Name;
    private String ParentCode;
    private String Alias;
    private int OrderNum;
    private String MatriculationYear;
    /**
     * This field is read from a key spelled Israduation exactly; an absent key leaves it at 0, as
     * with every int field here.
     */
    private int Israduation;
    private int Type;
    private int MultiSchoolType;
    /**
     * This field is declared as Object, so Gson picks the Java type from the JSON value. A string
     * gives String, a number gives Double, an array gives a list, an object gives a map and null
     * stays null, so callers must check the type before casting.
     */
    private Object MultiSchoolId;
    private Object Remark;
    private int IsDelete;
    private String logo;
    private String AreaSchoolId;
    private String AreaSchoolName;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private int ClassNumber;

    /**
     * Returns null for null or empty input and throws JsonSyntaxException for malformed text.
     */
    public static ClassInfo objectFromData(String str) {

        return new Gson().fromJson(str, ClassInfo.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        // Here the parameter shadows the field, so this is needed. In setters such as
        // setAreaSchoolId the parameter differs in case, so a bare assignment reaches the field.
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getParentCode() {
        return ParentCode;
    }

    public void setParentCode(String ParentCode) {
        this.ParentCode = ParentCode;
    }

    public String getAlias() {
        return Alias;
    }

    public void setAlias(String Alias) {
        this.Alias = Alias;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int OrderNum) {
        this.OrderNum = OrderNum;
    }

    public String getMatriculationYear() {
        return MatriculationYear;
    }

    public void setMatriculationYear(String MatriculationYear) {
        this.MatriculationYear = MatriculationYear;
    }

    public int getIsraduation() {
        return Israduation;
    }

    public void setIsraduation(int Israduation) {
        this.Israduation = Israduation;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int MultiSchoolType) {
        this.MultiSchoolType = MultiSchoolType;
    }

    public Object getMultiSchoolId() {
        return MultiSchoolId;
    }

    public void setMultiSchoolId(Object MultiSchoolId) {
        this.MultiSchoolId = MultiSchoolId;
    }

    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object Remark) {
        this.Remark = Remark;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public int getClassNumber() {
        return ClassNumber;
    }

    public void setClassNumber(int classNumber) {
        ClassNumber = classNumber;
    }
}
