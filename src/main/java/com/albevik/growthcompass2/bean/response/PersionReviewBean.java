/*
 * Holds one review of a member: who wrote it and when, an integer score, the review text, and the
 * member's name, gender and organization. The fields are public as well as having getters and
 * setters, so code may skip the accessors entirely, and the setters add no checks. Implementing
 * Serializable lets an instance go through Java serialization as long as every superclass also
 * supports it.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;

public class PersionReviewBean extends BaseBean implements Serializable {

    /**
     * Public fields: a direct write such as bean.Score = 5 has the same effect as calling the
     * setter.
     */
    public String Id;
    public String CreateUserId;
    public String CreateUserName;
    public String CreateTime;
    /**
     * An int, so a fractional score cannot be held here, unlike the double Score in
     * OwnEvaluateBean.
     */
    public int Score;
    public String MemberId;
    public String EvluationContent;
    public String SchoolOrganizationId;
    public String MemberName;
    public String SchoolOrganizationName;
    /**
     * Plain int with default 0; the meaning of each value is not defined in this class.
     */
    public int Gender;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getEvluationContent() {
        return EvluationContent;
    }

    public void setEvluationContent(String evluationContent) {
        EvluationContent = evluationContent;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String schoolOrganizationName) {
        SchoolOrganizationName = schoolOrganizationName;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }
}
