/*
 * Describes one grade-level entry as a flat record of ids, names, ordering, status flags,
 * ownership and creation details, plus a class count, each reached through a plain getter and
 * setter pair. It extends BaseBean and adds no logic of its own. Nothing is validated: strings and
 * Object fields stay null and ints stay 0 until set, so callers must treat 0 in OrderNum,
 * Israduation, Type, IsDelete or ClassNumber as possibly unset.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.BaseBean;

public class SelectGradeListBean extends BaseBean{

    private String Id;
    private String Name;
    private String ParentCode;
    private String Alias;
    /**
     * An int position; any sorting by this value is left to callers, since nothing here compares
     * beans.
     */
    private int OrderNum;
    private String MatriculationYear;
    /**
     * An int flag whose values are not checked here; 0 is also what an unset bean holds.
     */
    private int Israduation;
    private int Type;
    private int MultiSchoolType;
    /**
     * MultiSchoolId and Remark are typed Object, so the getters return whatever was stored and
     * callers must check its runtime type before use.
     */
    private Object MultiSchoolId;
    private Object Remark;
    private int IsDelete;
    /**
     * The only field in lower case; its accessors are still getLogo and setLogo.
     */
    private String logo;
    private String AreaSchoolId;
    private String AreaSchoolName;
    private String CreateUserId;
    private String CreateUserName;
    /**
     * Kept as a String, so no date parsing happens here and any format passes through unchanged.
     */
    private String CreateTime;
    /**
     * Stored as given; nothing ties this count to any list held in the bean.
     */
    private int ClassNumber;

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

    public void setAreaSchoolId(String AreaSchoolId) {
        this.AreaSchoolId = AreaSchoolId;
    }

    public String getAreaSchoolName() {
        return AreaSchoolName;
    }

    public void setAreaSchoolName(String AreaSchoolName) {
        this.AreaSchoolName = AreaSchoolName;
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

    public int getClassNumber() {
        return ClassNumber;
    }

    public void setClassNumber(int ClassNumber) {
        this.ClassNumber = ClassNumber;
    }
}
