/*
 * Top-level shape of a growth report: plan text, three comments of the same
 * GrowthReportCommentContent type, a list of GrowthPlanData entries and a star count. It has no
 * objectFromData of its own. The fields are package-private, so code outside the package reaches
 * them only through the plain accessors.
 */
package com.albevik.growthcompass2.bean.response;

import java.util.List;

public class GrowthReportRoot {
    String GrowthPlanContent;
    /**
     * The three comments share a type, and each may be null independently when not set.
     */
    GrowthReportCommentContent TeacherComment;
    GrowthReportCommentContent StudentComment;
    GrowthReportCommentContent OwnComment;
    List<GrowthPlanData> StudentGrowthList;
    /**
     * An int, so an unset star count reads as 0.
     */
    int StudentStar;

    public int getStudentStar() {
        return StudentStar;
    }

    public void setStudentStar(int studentStar) {
        StudentStar = studentStar;
    }

    public List<GrowthPlanData> getStudentGrowthList() {
        return StudentGrowthList;
    }

    public void setStudentGrowthList(List<GrowthPlanData> studentGrowthList) {
        StudentGrowthList = studentGrowthList;
    }

    public String getGrowthPlanContent() {
        return GrowthPlanContent;
    }

    public void setGrowthPlanContent(String growthPlanContent) {
        GrowthPlanContent = growthPlanContent;
    }

    public GrowthReportCommentContent getTeacherComment() {
        return TeacherComment;
    }

    public void setTeacherComment(GrowthReportCommentContent teacherComment) {
        TeacherComment = teacherComment;
    }

    public GrowthReportCommentContent getStudentComment() {
        return StudentComment;
    }

    public void setStudentComment(GrowthReportCommentContent studentComment) {
        StudentComment = studentComment;
    }

    public GrowthReportCommentContent getOwnComment() {
        return OwnComment;
    }

    public void setOwnComment(GrowthReportCommentContent ownComment) {
        OwnComment = ownComment;
    }
}
