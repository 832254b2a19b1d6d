/*
 * Holds a course id and name as public fields with accessors. CourseId carries the WheelKey
 * annotation and CourseName the WheelLabel annotation. Implementing Serializable lets instances
 * pass through Java serialization.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.annotations.WheelKey;
import com.albevik.growthcompass2.annotations.WheelLabel;

import java.io.Serializable;

public class ClassCoure implements Serializable{
    @WheelKey
    public String CourseId;
    @WheelLabel
    public String CourseName;
    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }
}
