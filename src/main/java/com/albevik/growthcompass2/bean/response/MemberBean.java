/*
 * Holds one member parsed from JSON that arrives in several shapes, with a name, photo, gender,
 * number, ids for class, grade, group, term and school, a score, and a check flag for list
 * selection. The SerializedName alternates let one class read payloads that name the same value
 * differently. compareTo sorts members by the string PinyinUtils.toPinyin makes of each name, and
 * data can carry a nested list of members.
 */
package com.albevik.growthcompass2.bean.response;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.utils.PinyinUtils;

import java.io.Serializable;
import java.util.List;

public class MemberBean extends BaseBean<MemberBean> implements Serializable, Comparable {

    /** 头像路径 */
    @SerializedName(alternate = {"ZP", "Photograph", "logo"},
            value = "photoUrl")
    private String photoUrl;
    /** 成员姓名*/
    @SerializedName(alternate = {"XM", "StudentName", "Name"}, value = "memberName")
    private String memberName;
    /** 性别 */
    @SerializedName(alternate = {"XBM", "Gender"}, value = "gender")
    private int gender;
    /** 学号 */
    @SerializedName("XH")
    private String number;
    /** Id */
    @SerializedName("Id")
    private String memberId;

    @SerializedName("SchoolOrganizationName")
    private String className;

    /**
     * Any of classId, SchoolOrganizationId or ParentCode fills this field, so different payload
     * shapes feed the same class id.
     */
    @SerializedName(alternate = {"SchoolOrganizationId","ParentCode"}, value = "classId")
    private String classId;

    private String StudyType;
    private String JoinDateTime;

    private String GradeId;
    private String GradeName;
    private String FirstChar;

    /**
     * isCheck and the package-private fields below carry no annotation, so Gson maps each under
     * its own name, for example the key GroupId.
     */
    boolean isCheck;

    /**
     * Has the enclosing type, so a response can nest a list of members inside one member.
     */
    List<MemberBean> data;

    String GroupId;
    String TermId;
    String SchoolId;
    String StudentId;

    private double Score;


    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * Overrides BaseBean's getClassName and returns the value read from SchoolOrganizationName.
     */
    @Override
    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getStudyType() {
        return StudyType;
    }

    public void setStudyType(String studyType) {
        StudyType = studyType;
    }

    public String getJoinDateTime() {
        return JoinDateTime;
    }

    public void setJoinDateTime(String joinDateTime) {
        JoinDateTime = joinDateTime;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getFirstChar() {
        return FirstChar;
    }

    public void setFirstChar(String firstChar) {
        FirstChar = firstChar;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // A non-MemberBean argument throws ClassCastException.
        MemberBean p = (MemberBean) o;
        // Both names go through PinyinUtils.toPinyin before String.compareTo, so the order follows
        // the converted strings case-sensitively, by UTF-16 code unit, and not the raw characters.
        return PinyinUtils.toPinyin(this.memberName).compareTo(PinyinUtils.toPinyin(p.getMemberName()));
    }

    public List<MemberBean> getData() {
        return data;
    }

    public void setData(List<MemberBean> data) {
        this.data = data;
    }
}
