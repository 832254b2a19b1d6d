/*
 * Holds one timetable entry: term, school organization, weekday, teaching type, course, count,
 * elective value, remark and teacher details, plus an Evaluated flag. It extends BaseBean, and
 * objectFromData parses it with a default Gson, which also fills any fields BaseBean declares when
 * their keys appear.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.albevik.growthcompass2.bean.BaseBean;

public class CourseTableBean extends BaseBean {

    private String Id;
    private String TermId;
    private String SchoolOrganizationId;
    private String SchoolOrganizationName;
    /**
     * WeekDay and TeachType are stored as sent; nothing here checks their range, and an absent key
     * gives 0.
     */
    private int WeekDay;
    private int TeachType;
    private String CourseId;
    private int Count;
    private String CourseName;
    /**
     * An int rather than a boolean, so a JSON true or false here makes Gson throw
     * JsonSyntaxException.
     */
    private int IsElective;
    private String Remark;
    private String TeacherId;
    private String TeacherName;
    /**
     * The key must be spelled TeacherPhtoNum, as the field is; a differently spelled key is
     * ignored and the field stays null.
     */
    private String TeacherPhtoNum;
    /**
     * Has no access modifier but is still filled from the key Evaluated; it is false when the key
     * is absent and can be changed later through setEvaluated.
     */
    boolean Evaluated;

    /**
     * A null or empty string returns null instead of an object.
     */
    public static CourseTableBean objectFromData(String str) {

        return new Gson().fromJson(str, CourseTableBean.class);
    }

    public boolean isEvaluated() {
        return Evaluated;
    }

    public void setEvaluated(boolean evaluated) {
        Evaluated = evaluated;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String SchoolOrganizationName) {
        this.SchoolOrganizationName = SchoolOrganizationName;
    }

    public int getWeekDay() {
        return WeekDay;
    }

    public void setWeekDay(int WeekDay) {
        this.WeekDay = WeekDay;
    }

    public int getTeachType() {
        return TeachType;
    }

    public void setTeachType(int TeachType) {
        this.TeachType = TeachType;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public int getIsElective() {
        return IsElective;
    }

    public void setIsElective(int IsElective) {
        this.IsElective = IsElective;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String TeacherId) {
        this.TeacherId = TeacherId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String TeacherName) {
        this.TeacherName = TeacherName;
    }

    public String getTeacherPhtoNum() {
        return TeacherPhtoNum;
    }

    public void setTeacherPhtoNum(String TeacherPhtoNum) {
        this.TeacherPhtoNum = TeacherPhtoNum;
    }
}
