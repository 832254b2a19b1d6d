/*
 * A course entry that extends the raw BaseBean, so it inherits code, message, payload and paging
 * fields along with LitePal persistence. It also implements picker data and Serializable. The
 * picker wheel shows CourseName. The three-argument constructor builds a local item with only a
 * name, a selection flag and a count, leaving every id null and every int 0. The no-argument
 * constructor leaves every field at its default.
 */
package com.albevik.growthcompass2.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

public class NoticeSelectFlexBean extends BaseBean implements IPickerViewData,Serializable {

    /**
     * These package-private fields have no annotations, so JSON keys must match the names exactly,
     * including the spelling CourseOrderNumer.
     */
    String Id;
    String CourseId;
    String CourseName;
    String ExaminationsId;
    int MultiSchoolType;
    int GradeHierarchy;
    int CourseOrderNumer;
    /**
     * sum and select are private and come only from the constructor or the setters.
     */
    private int sum;
    private boolean select;
    /**
     * For example, new NoticeSelectFlexBean("Math", true, 3) shows "Math" in the picker, with
     * isSelect true, getSum 3 and getId null.
     */
    public NoticeSelectFlexBean(String CourseName, boolean select, int sum) {
        this.CourseName = CourseName;
        this.select = select;
        this.sum = sum;
    }

    public NoticeSelectFlexBean() {
    }


    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String getPickerViewText() {
        return CourseName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public String getExaminationsId() {
        return ExaminationsId;
    }

    public void setExaminationsId(String ExaminationsId) {
        this.ExaminationsId = ExaminationsId;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int MultiSchoolType) {
        this.MultiSchoolType = MultiSchoolType;
    }

    public int getGradeHierarchy() {
        return GradeHierarchy;
    }

    public void setGradeHierarchy(int GradeHierarchy) {
        this.GradeHierarchy = GradeHierarchy;
    }

    public int getCourseOrderNumer() {
        return CourseOrderNumer;
    }

    public void setCourseOrderNumer(int CourseOrderNumer) {
        this.CourseOrderNumer = CourseOrderNumer;
    }
}
