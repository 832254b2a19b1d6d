/*
 * Request body for a student's self-management records in a class and term, with two int ordering
 * options.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 自主管理-请求体
 */

public class AutonomousManagementRequest extends BaseRequest {

    /**
     * StudentId : 学生Id
     * ClassId : 班级Id
     * TermId : 学期Id
     * SocialTypeOrder : 类型排序
     * OrderBy : 时间排序
     */

    String StudentId;
    String ClassId;
    String TermId;
    /**
     * Both ordering fields are ints, sent as 0 when unset. Nothing here checks or limits their
     * values.
     */
    int SocialTypeOrder;
    int OrderBy;


    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public int getSocialTypeOrder() {
        return SocialTypeOrder;
    }

    public void setSocialTypeOrder(int socialTypeOrder) {
        SocialTypeOrder = socialTypeOrder;
    }

    public int getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(int orderBy) {
        OrderBy = orderBy;
    }
}
