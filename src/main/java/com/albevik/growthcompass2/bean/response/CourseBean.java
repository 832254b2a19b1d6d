/*
 * Holds one course with its id, name and a list of CourseClassBean classes, and shows CourseName
 * as its label in a pickerview picker.
 */
package com.albevik.growthcompass2.bean.response;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class CourseBean implements IPickerViewData {

    /**
     * Fields are public as well as having accessors, so code can change them directly and bypass
     * the setters.
     */
    public String CourseId;
    public String CourseName;
    public List<CourseClassBean> ClassInfoList;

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

    public List<CourseClassBean> getClassInfoList() {
        return ClassInfoList;
    }

    public void setClassInfoList(List<CourseClassBean> classInfoList) {
        ClassInfoList = classInfoList;
    }

    @Override
    public String getPickerViewText() {
        return CourseName;
    }


}
