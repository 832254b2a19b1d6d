/*
 * Aggregates an evaluation analysis. It holds per-teacher counts in `EvalutionTeacherCountList`, a
 * teacher-group breakdown in `AnalysisTeacherGroupEvaluationCount`, and a per-grade breakdown in
 * `AnalysisGradeEvalutionCount`, which holds parallel label and count lists. Each of the three
 * sections has its own remark string. Accessors only read and write fields, so any section may be
 * null when it was not supplied.
 */
package com.albevik.growthcompass2.bean.response;

import java.util.List;

public class AnalysisEvaluationRoot {

    /**
     * Remark that goes with the per-teacher list at the bottom; it sits apart from that list in
     * field order.
     */
    public String EvalutionTeacherRemark;
    public AnalysisTeacherGroupEvaluationCount TeacherGroupEvalutionCount;
    public String TeacherGroupRemark;
    /**
     * Its x labels and y counts are meant to be read together by position.
     */
    public AnalysisGradeEvalutionCount GradeEvalutionCount;
    public String GradeEvalutionRemark;
    /**
     * Each element exposes its name through `getItemText`, so the list can be passed straight to
     * code expecting `ItemTextProvider`.
     */
    public List<AnalysisEvalutionTeacherCount> EvalutionTeacherCountList;

    public List<AnalysisEvalutionTeacherCount> getEvalutionTeacherCountList() {
        return EvalutionTeacherCountList;
    }

    public void setEvalutionTeacherCountList(List<AnalysisEvalutionTeacherCount> evalutionTeacherCountList) {
        EvalutionTeacherCountList = evalutionTeacherCountList;
    }

    public String getEvalutionTeacherRemark() {
        return EvalutionTeacherRemark;
    }

    public void setEvalutionTeacherRemark(String evalutionTeacherRemark) {
        EvalutionTeacherRemark = evalutionTeacherRemark;
    }

    public AnalysisTeacherGroupEvaluationCount getTeacherGroupEvalutionCount() {
        return TeacherGroupEvalutionCount;
    }

    public void setTeacherGroupEvalutionCount(AnalysisTeacherGroupEvaluationCount teacherGroupEvalutionCount) {
        TeacherGroupEvalutionCount = teacherGroupEvalutionCount;
    }

    public String getTeacherGroupRemark() {
        return TeacherGroupRemark;
    }

    public void setTeacherGroupRemark(String teacherGroupRemark) {
        TeacherGroupRemark = teacherGroupRemark;
    }

    public AnalysisGradeEvalutionCount getGradeEvalutionCount() {
        return GradeEvalutionCount;
    }

    public void setGradeEvalutionCount(AnalysisGradeEvalutionCount gradeEvalutionCount) {
        GradeEvalutionCount = gradeEvalutionCount;
    }

    public String getGradeEvalutionRemark() {
        return GradeEvalutionRemark;
    }

    public void setGradeEvalutionRemark(String gradeEvalutionRemark) {
        GradeEvalutionRemark = gradeEvalutionRemark;
    }
}
