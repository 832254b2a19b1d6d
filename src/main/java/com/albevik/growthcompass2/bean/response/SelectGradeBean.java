/*
 * Carries one student's grade result: identity, number, class, total score and two rank positions,
 * with plain accessors over each field. It extends BaseBean and overrides that type's
 * getClassName, so callers see the value set here. Unset int fields read as 0, so a 0 in a rank
 * field can't be told apart from a missing value.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.BaseBean;

public class SelectGradeBean extends BaseBean{

    private String StudentId;
    private String StudentName;
    private String StudentNum;
    private String ZP;
    private String ClassId;
    private String ClassName;
    private int TotalScore;
    private int GradeRank;
    private int ClassRank;

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }

    public String getStudentNum() {
        return StudentNum;
    }

    public void setStudentNum(String StudentNum) {
        this.StudentNum = StudentNum;
    }

    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    @Override
    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        this.ClassName = className;
    }

    public int getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(int TotalScore) {
        this.TotalScore = TotalScore;
    }

    public int getGradeRank() {
        return GradeRank;
    }

    public void setGradeRank(int GradeRank) {
        this.GradeRank = GradeRank;
    }

    public int getClassRank() {
        return ClassRank;
    }

    public void setClassRank(int ClassRank) {
        this.ClassRank = ClassRank;
    }
}
