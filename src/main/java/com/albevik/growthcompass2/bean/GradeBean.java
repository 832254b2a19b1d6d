/*
 * A grade record holding its id, name, matriculation year and nested ClassList, plus select and
 * isAll flags. gradeId accepts any of three JSON keys. WheelKey and WheelLabel mark the id and
 * name. The ItemTextProvider methods hand out the same gradeId and GradeName for list display.
 */
package com.albevik.growthcompass2.bean;

import com.google.gson.annotations.SerializedName;
import com.albevik.growthcompass2.annotations.WheelKey;
import com.albevik.growthcompass2.annotations.WheelLabel;
import com.albevik.growthcompass2.callback.ItemTextProvider;

import java.util.List;

import org.litepal.crud.DataSupport;

public class GradeBean extends DataSupport implements ItemTextProvider{

    int isAll;//是否全部
    /**
     * Gson fills gradeId from gradeId, Id or GradeCode. When several are present, the last one
     * read wins.
     */
    @WheelKey
    @SerializedName(value = "gradeId", alternate = {"Id", "GradeCode"})
    private String gradeId;
    @WheelLabel
    private String GradeName;
    private String MatriculationYear;
    private List<ClassBean> ClassList;
    /**
     * Selection state changed only through setSelect and read by isSelect.
     */
    boolean select;
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String GradeName) {
        this.GradeName = GradeName;
    }

    public String getMatriculationYear() {
        return MatriculationYear;
    }

    public void setMatriculationYear(String MatriculationYear) {
        this.MatriculationYear = MatriculationYear;
    }

    public List<ClassBean> getClassList() {
        return ClassList;
    }

    public void setClassList(List<ClassBean> ClassList) {
        this.ClassList = ClassList;
    }

    @Override
    public String toString() {
        return "GradeBean{" +
                "gradeId='" + gradeId + '\'' +
                ", GradeName='" + GradeName + '\'' +
                ", MatriculationYear='" + MatriculationYear + '\'' +
                ", ClassList=" + ClassList +
                ", isAll=" + isAll +
                ", select=" + select +
                '}';
    }

    /**
     * Returns the same value as getGradeId.
     */
    public String getItemId() {
        return gradeId;
    }

    @Override
    public String getItemText() {
        return GradeName;
    }
}
