/*
 * Holds one course record parsed from JSON by Gson and shows it as an entry in a pickerview
 * picker. Field names copy the JSON keys, upper case included, because Gson matches keys to field
 * names. objectFromData parses a single record, and getPickerViewText gives the picker the KCMC
 * text as the label. Beyond that the class only carries values, so each getter returns exactly
 * what was parsed or set.
 */
package com.albevik.growthcompass2.bean.response;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.Gson;

public class GradeCourseBean implements IPickerViewData {

    /**
     * Renaming any of these fields stops Gson from filling it from the matching key, unless a
     * SerializedName annotation keeps the old key.
     */
    private String Id;
    private String KCMC;
    /**
     * Int fields stay 0 when their key is missing from the JSON, so 0 cannot be told apart from an
     * absent value.
     */
    private int Flag;
    private int OrderNum;
    private int IsDelete;
    private int FullScore;
    private int ScoringMethod;
    private int CourseType;
    private String AreaProvinceId;
    private String AreaProvinceName;
    private String CreateUserId;
    private String CreateUserName;
    /**
     * The timestamp is kept as the text received; nothing here parses it.
     */
    private String CreateTime;
    private int Type;
    private int IsChoose;
    private int IsElective;
    private int DisplayType;
    private int CourseForEvaluation;
    /**
     * Object fields take whatever shape the JSON has: Gson gives a String, a Double, a List, a map
     * or null.
     */
    private Object AttendName;
    private int AttendCount;
    /**
     * Like AttendName, this is untyped, so callers must check the runtime type before casting.
     */
    private Object GradeStr;

    /**
     * Creates a new Gson per call; malformed JSON throws JsonSyntaxException, and a null string
     * returns null.
     */
    public static GradeCourseBean objectFromData(String str) {

        return new Gson().fromJson(str, GradeCourseBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getKCMC() {
        return KCMC;
    }

    public void setKCMC(String KCMC) {
        this.KCMC = KCMC;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int Flag) {
        this.Flag = Flag;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int OrderNum) {
        this.OrderNum = OrderNum;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public int getFullScore() {
        return FullScore;
    }

    public void setFullScore(int FullScore) {
        this.FullScore = FullScore;
    }

    public int getScoringMethod() {
        return ScoringMethod;
    }

    public void setScoringMethod(int ScoringMethod) {
        this.ScoringMethod = ScoringMethod;
    }

    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int CourseType) {
        this.CourseType = CourseType;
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

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getIsChoose() {
        return IsChoose;
    }

    public void setIsChoose(int IsChoose) {
        this.IsChoose = IsChoose;
    }

    public int getIsElective() {
        return IsElective;
    }

    public void setIsElective(int IsElective) {
        this.IsElective = IsElective;
    }

    public int getDisplayType() {
        return DisplayType;
    }

    public void setDisplayType(int DisplayType) {
        this.DisplayType = DisplayType;
    }

    public int getCourseForEvaluation() {
        return CourseForEvaluation;
    }

    public void setCourseForEvaluation(int CourseForEvaluation) {
        this.CourseForEvaluation = CourseForEvaluation;
    }

    public Object getAttendName() {
        return AttendName;
    }

    public void setAttendName(Object AttendName) {
        this.AttendName = AttendName;
    }

    public int getAttendCount() {
        return AttendCount;
    }

    public void setAttendCount(int AttendCount) {
        this.AttendCount = AttendCount;
    }

    public Object getGradeStr() {
        return GradeStr;
    }

    public void setGradeStr(Object GradeStr) {
        this.GradeStr = GradeStr;
    }

    /**
     * The picker shows this text for the row, so a course with a null KCMC gives the picker a null
     * label.
     */
    @Override
    public String getPickerViewText() {
        return KCMC;
    }
}
