/*
 * Holds one teacher's ranking row: position, teacher id and name, and a total count.
 */
package com.albevik.growthcompass2.bean.response;

public class AnalysisEvaluationDetailBean {

    /**
     * Both ints default to 0 when unset, so an unranked row has rank 0.
     */
    public int Rank;
    public String TeacherId;
    public String TeacherName;
    public int TotalCount;

    public int getRank() {
        return Rank;
    }

    public void setRank(int rank) {
        Rank = rank;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
