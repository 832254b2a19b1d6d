/*
 * Groups academic results for one report: a comment, a CourseGradeBean list, a
 * StudyReportRadarBean list, and two StudyReportBean lists that differ only by the JSON key they
 * come from.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 学业成绩
 */
public class StudyReportRoot {

    String Comment;
    List<CourseGradeBean>               CourseGradeList;
    List<StudyReportRadarBean>           EdsList;
    /**
     * The two StudyReportBean lists share one element type, so only these keys,
     * SchoolWorkReportResult_qm and SchoolWorkReportResult_zh, decide which JSON list goes into
     * endOfTerm and which into synthesize. Swapping the annotations would swap the lists.
     */
    @SerializedName("SchoolWorkReportResult_qm")
    List<StudyReportBean>      endOfTerm;//期末考核
    @SerializedName("SchoolWorkReportResult_zh")
    List<StudyReportBean>      synthesize;//综合考核


    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public List<StudyReportRadarBean> getEdsList() {
        return EdsList;
    }

    public void setEdsList(List<StudyReportRadarBean> EdsList) {
        this.EdsList = EdsList;
    }

    public List<CourseGradeBean> getCourseGradeList() {
        return CourseGradeList;
    }

    public void setCourseGradeList(List<CourseGradeBean> CourseGradeList) {
        this.CourseGradeList = CourseGradeList;
    }

    public List<StudyReportBean> getSynthesize() {
        return synthesize;
    }

    public void setSynthesize(List<StudyReportBean> synthesize) {
        this.synthesize = synthesize;
    }

    public List<StudyReportBean> getEndOfTerm() {
        return endOfTerm;
    }

    public void setEndOfTerm(List<StudyReportBean> endOfTerm) {
        this.endOfTerm = endOfTerm;
    }
}
