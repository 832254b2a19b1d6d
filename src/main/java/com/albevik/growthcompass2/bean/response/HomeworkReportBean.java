/*
 * A serializable data holder for one class-and-course report row: two ids, two names, three
 * integer counts and a nested list of CourseClassReportBean entries. Every value is both a public
 * field and a getter/setter pair, and nothing here computes or checks anything, so whatever a
 * caller or deserializer writes is read back as is.
 */
package com.albevik.growthcompass2.bean.response;

import java.io.Serializable;
import java.util.List;

public class HomeworkReportBean  implements Serializable{

    public String ClassId ;

    public String CourseId ;

    public String ClassName;

    public String CourseName ;


    /**
     * The three counts are independent ints, none derived from the others, and each reads 0 until
     * set.
     */
    public int Amount;

    public int YwcCount;

    public int WwcCount;

    /**
     * Package-private, unlike the public fields above, so outside this package only the accessors
     * reach it; it stays null until set.
     */
    List<CourseClassReportBean> OrgCourseList;


    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public int getYwcCount() {
        return YwcCount;
    }

    public void setYwcCount(int ywcCount) {
        YwcCount = ywcCount;
    }

    public int getWwcCount() {
        return WwcCount;
    }

    public void setWwcCount(int wwcCount) {
        WwcCount = wwcCount;
    }

    public List<CourseClassReportBean> getOrgCourseList() {
        return OrgCourseList;
    }

    public void setOrgCourseList(List<CourseClassReportBean> orgCourseList) {
        OrgCourseList = orgCourseList;
    }
}
