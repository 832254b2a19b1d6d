/*
 * Holds a set of integer counters: class assignment totals and status counts, extracurricular
 * record totals and status counts, a HardIndex, teacher achievement totals and finished counts for
 * the week, overall and today, and class, grade and total Starts figures. Each counter is a
 * private int with a getter and setter and no logic between them. There is no parser here; the
 * field names match the keys in the sample above, so a name-based mapper such as Gson fills them
 * directly.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;

/**
 * As a Serializable object an instance writes all thirteen int fields; fields inherited from
 * BaseBean are written only if BaseBean is itself Serializable.
 */
public class MineBean extends BaseBean implements Serializable {


    /**
     * SchoolAssignmentClassTotalCount : 1
     * SchoolAssignmentClassAssignmentStatusCount : 0
     * ExtracurricularActivitiesRecordTotalCount : 1
     * ExtracurricularActivitiesRecordRecordStatusCount : 0
     * HardIndex : 0
     * TeacherAchievementByWeekTotal : 398
     * TeacherAchievementByWeekFinish : 57
     * TeacherAchievementTotal : 1634
     * TeacherAchievementFinish : 176
     * TeacherAchievementByToday : 3
     * ClassStarts : 754
     * GradeStarts : 6639
     * TotalStarts : 65326
     */

    private int SchoolAssignmentClassTotalCount;
    private int SchoolAssignmentClassAssignmentStatusCount;
    private int ExtracurricularActivitiesRecordTotalCount;
    private int ExtracurricularActivitiesRecordRecordStatusCount;
    private int HardIndex;
    /**
     * Totals and finished counts are stored as separate pairs, such as 57 finished of 398 in the
     * week sample; the class computes no share or remainder (398 - 57 = 341), so callers doing so
     * must guard against a total of 0.
     */
    private int TeacherAchievementByWeekTotal;
    private int TeacherAchievementByWeekFinish;
    private int TeacherAchievementTotal;
    private int TeacherAchievementFinish;
    private int TeacherAchievementByToday;
    /**
     * ClassStarts, GradeStarts and TotalStarts are independent counts, and nothing here keeps them
     * in step or checks that 754 <= 6639 <= 65326 holds.
     */
    private int ClassStarts;
    private int GradeStarts;
    private int TotalStarts;

    /**
     * Values must fit an int: when read with Gson, a fractional or out-of-range JSON number fails
     * the parse and is not rounded or clipped.
     */
    public int getSchoolAssignmentClassTotalCount() {
        return SchoolAssignmentClassTotalCount;
    }

    public void setSchoolAssignmentClassTotalCount(int SchoolAssignmentClassTotalCount) {
        this.SchoolAssignmentClassTotalCount = SchoolAssignmentClassTotalCount;
    }

    public int getSchoolAssignmentClassAssignmentStatusCount() {
        return SchoolAssignmentClassAssignmentStatusCount;
    }

    public void setSchoolAssignmentClassAssignmentStatusCount(int SchoolAssignmentClassAssignmentStatusCount) {
        this.SchoolAssignmentClassAssignmentStatusCount = SchoolAssignmentClassAssignmentStatusCount;
    }

    public int getExtracurricularActivitiesRecordTotalCount() {
        return ExtracurricularActivitiesRecordTotalCount;
    }

    public void setExtracurricularActivitiesRecordTotalCount(int ExtracurricularActivitiesRecordTotalCount) {
        this.ExtracurricularActivitiesRecordTotalCount = ExtracurricularActivitiesRecordTotalCount;
    }

    public int getExtracurricularActivitiesRecordRecordStatusCount() {
        return ExtracurricularActivitiesRecordRecordStatusCount;
    }

    public void setExtracurricularActivitiesRecordRecordStatusCount(int ExtracurricularActivitiesRecordRecordStatusCount) {
        this.ExtracurricularActivitiesRecordRecordStatusCount = ExtracurricularActivitiesRecordRecordStatusCount;
    }

    public int getHardIndex() {
        return HardIndex;
    }

    public void setHardIndex(int HardIndex) {
        this.HardIndex = HardIndex;
    }

    public int getTeacherAchievementByWeekTotal() {
        return TeacherAchievementByWeekTotal;
    }

    public void setTeacherAchievementByWeekTotal(int TeacherAchievementByWeekTotal) {
        this.TeacherAchievementByWeekTotal = TeacherAchievementByWeekTotal;
    }

    public int getTeacherAchievementByWeekFinish() {
        return TeacherAchievementByWeekFinish;
    }

    public void setTeacherAchievementByWeekFinish(int TeacherAchievementByWeekFinish) {
        this.TeacherAchievementByWeekFinish = TeacherAchievementByWeekFinish;
    }

    public int getTeacherAchievementTotal() {
        return TeacherAchievementTotal;
    }

    public void setTeacherAchievementTotal(int TeacherAchievementTotal) {
        this.TeacherAchievementTotal = TeacherAchievementTotal;
    }

    public int getTeacherAchievementFinish() {
        return TeacherAchievementFinish;
    }

    public void setTeacherAchievementFinish(int TeacherAchievementFinish) {
        this.TeacherAchievementFinish = TeacherAchievementFinish;
    }

    public int getTeacherAchievementByToday() {
        return TeacherAchievementByToday;
    }

    public void setTeacherAchievementByToday(int TeacherAchievementByToday) {
        this.TeacherAchievementByToday = TeacherAchievementByToday;
    }

    public int getClassStarts() {
        return ClassStarts;
    }

    public void setClassStarts(int ClassStarts) {
        this.ClassStarts = ClassStarts;
    }

    public int getGradeStarts() {
        return GradeStarts;
    }

    public void setGradeStarts(int GradeStarts) {
        this.GradeStarts = GradeStarts;
    }

    public int getTotalStarts() {
        return TotalStarts;
    }

    public void setTotalStarts(int TotalStarts) {
        this.TotalStarts = TotalStarts;
    }
}
