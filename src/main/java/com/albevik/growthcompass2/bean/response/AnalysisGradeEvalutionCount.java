/*
 * Holds a per-grade chart as two parallel lists, labels in `GradeX` and counts in `GradeCountY`.
 */
package com.albevik.growthcompass2.bean.response;

import java.util.List;

public class AnalysisGradeEvalutionCount {
    public List<String> GradeX;
    /**
     * Nothing here keeps the two lists the same length.
     */
    public List<Integer> GradeCountY;

    public List<String> getGradeX() {
        return GradeX;
    }

    public void setGradeX(List<String> gradeX) {
        GradeX = gradeX;
    }

    public List<Integer> getGradeCountY() {
        return GradeCountY;
    }

    public void setGradeCountY(List<Integer> gradeCountY) {
        GradeCountY = gradeCountY;
    }
}
