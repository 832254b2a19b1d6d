/*
 * Holds one class with its id, name and a list of ClassCoure entries; ClassId carries @WheelKey
 * and ClassName @WheelLabel for code that reads these project annotations.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.annotations.WheelKey;
import com.albevik.growthcompass2.annotations.WheelLabel;

import java.io.Serializable;
import java.util.List;

public class CourseClassReportBean implements Serializable {

    @WheelKey
    public String ClassId;
    @WheelLabel
    public String ClassName;
    /**
     * Java serialization of this object succeeds only if this list and its ClassCoure elements are
     * serializable too.
     */
    public List<ClassCoure> CourseList;

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public List<ClassCoure> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<ClassCoure> CourseList) {
        this.CourseList = CourseList;
    }

}
