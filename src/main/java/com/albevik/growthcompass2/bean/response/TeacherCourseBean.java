/*
 * Holds one course record, parsed from JSON by objectFromData and shown in lists through
 * ItemTextProvider: getItemText yields KCMC as the visible text, and getItemId yields Id. The
 * other members are plain accessors that store and return values unchanged, including AttendName
 * and AttendCount, which are set separately.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.albevik.growthcompass2.callback.ItemTextProvider;

public class TeacherCourseBean implements ItemTextProvider {

    private String Id;
    /**
     * TermId and ClassInfo are Object, so a Gson parse may place a String, Double, map, list or
     * null here; check the type before casting.
     */
    private Object TermId;
    private String SKJSGH;
    private String TeacherName;
    private String SchoolOrganizationId;
    private Object ClassInfo;
    private String SKBJ;
    private String RKKCH;
    private String KCMC;
    private String AreaSchoolId;
    private String AreaSchoolName;
    private String AreaCode;


    /**
     * This int stays 0 when absent from the JSON; the bean gives the value no meaning of its own.
     */
    private int CourseForEvaluation;

    private String AttendName;//获取出勤名字

    /**
     * Creates a new Gson on each call; null or empty input returns null, and malformed input
     * throws JsonSyntaxException.
     */
    public static TeacherCourseBean objectFromData(String str) {

        return new Gson().fromJson(str, TeacherCourseBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public Object getTermId() {
        return TermId;
    }

    public void setTermId(Object TermId) {
        this.TermId = TermId;
    }

    public String getSKJSGH() {
        return SKJSGH;
    }

    public void setSKJSGH(String SKJSGH) {
        this.SKJSGH = SKJSGH;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String TeacherName) {
        this.TeacherName = TeacherName;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public Object getClassInfo() {
        return ClassInfo;
    }

    public void setClassInfo(Object ClassInfo) {
        this.ClassInfo = ClassInfo;
    }

    public String getSKBJ() {
        return SKBJ;
    }

    public void setSKBJ(String SKBJ) {
        this.SKBJ = SKBJ;
    }

    public String getRKKCH() {
        return RKKCH;
    }

    public void setRKKCH(String RKKCH) {
        this.RKKCH = RKKCH;
    }

    public String getKCMC() {
        return KCMC;
    }

    public void setKCMC(String KCMC) {
        this.KCMC = KCMC;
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

    public String getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(String AreaCode) {
        this.AreaCode = AreaCode;
    }

    public String getItemId() {
        return Id;
    }

    /**
     * Returns KCMC as stored; a null value passes straight through to whatever renders the item.
     */
    @Override
    public String getItemText() {
        return KCMC;
    }

    public int getCourseForEvaluation() {
        return CourseForEvaluation;
    }

    public void setCourseForEvaluation(int courseForEvaluation) {
        CourseForEvaluation = courseForEvaluation;
    }

    public String getAttendName() {
        return AttendName;
    }

    public void setAttendName(String attendName) {
        AttendName = attendName;
    }

    /**
     * Declared below the methods but still an ordinary instance field: Gson parses it like the
     * others, and it keeps 0 when absent.
     */
    private int AttendCount;

    public int getAttendCount() {
        return AttendCount;
    }

    public void setAttendCount(int attendCount) {
        AttendCount = attendCount;
    }
}
