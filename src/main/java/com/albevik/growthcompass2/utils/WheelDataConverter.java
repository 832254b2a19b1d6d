/*
 * Turns organization, grade and class beans, and course report beans, into WheelBean lists for
 * linked picker wheels. toWheelBean uses reflection to read the fields marked @WheelKey,
 * @WheelLabel and @WheelTag. The build methods fill caller-supplied lists in parallel, so index i
 * of the organization list matches index i of the grade list and of the class list, and within
 * that entry grade j matches class list j. Entries are appended, so the lists stay aligned only if
 * they are passed in empty or already aligned.
 */
package com.albevik.growthcompass2.utils;

import android.text.TextUtils;

import com.albevik.growthcompass2.annotations.WheelKey;
import com.albevik.growthcompass2.annotations.WheelLabel;
import com.albevik.growthcompass2.annotations.WheelTag;
import com.albevik.growthcompass2.bean.ClassBean;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.response.ClassCoure;
import com.albevik.growthcompass2.bean.response.CourseClassReportBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class WheelDataConverter {
    public static void buildOrganizationWheels(List<Organization> mTempData, List<WheelBean> organizationWheels, List<List<WheelBean>> mGradeData, List<List<List<WheelBean>>> mClassData) throws IllegalAccessException {
        for (Organization organizationBean : mTempData) {
            organizationWheels.add(toWheelBean(organizationBean));
            List<WheelBean> gradeWheelList = new ArrayList<>();
            List<List<WheelBean>> classWheelLists = new ArrayList<>();
            buildGradeWheels(gradeWheelList, classWheelLists, organizationBean);
            mGradeData.add(gradeWheelList);
            // A null mClassData skips the class level, while the grade level is still filled.
            if (mClassData != null) {
                mClassData.add(classWheelLists);
            }
        }
    }

    public static void convert(List<Organization> mTempData, List<WheelBean> organizationWheels, List<List<WheelBean>> mGradeData, List<List<List<WheelBean>>> mClassData) throws IllegalAccessException { buildOrganizationWheels(mTempData, organizationWheels, mGradeData, mClassData); }

    /**
     * 通过Grade对象列表获取WheelBean列表
     */
    public static void buildGradeWheels(List<WheelBean> gradeWheelList, List<List<WheelBean>> mClassData, Organization organizationBean) throws IllegalAccessException {
        for (GradeBean gradeBean : organizationBean.getGradeList()) {
            gradeWheelList.add(toWheelBean(gradeBean));
            List<WheelBean> classWheelList = new ArrayList<>();
            for (ClassBean classBean : gradeBean.getClassList()) {
                classWheelList.add(toWheelBean(classBean));
            }
            // Each grade adds one class list, even an empty one, which keeps the grade and class
            // indexes aligned.
            mClassData.add(classWheelList);
        }
    }

    /**
     * 反射机制获取对象字段值，封装成WheelBean返回
     *
     * @throws IllegalAccessException
     */
    public static <T> WheelBean toWheelBean(T object) throws IllegalAccessException {
        String tag = null;
        String key = null;
        String label = null;
        // getDeclaredFields returns only the class's own fields, so annotated fields inherited
        // from a superclass are not read. If several fields carry the same annotation, the last
        // one scanned sets the value.
        Field[] declaredFields = object.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            WheelKey keyAnnotation = field.getAnnotation(WheelKey.class);
            if (keyAnnotation != null) {
                field.setAccessible(true);
                // An annotated field must hold a String; any other type makes this cast throw a
                // ClassCastException.
                key = (String) field.get(object);
            }
            WheelLabel labelAnnotation = field.getAnnotation(WheelLabel.class);
            if (labelAnnotation != null) {
                field.setAccessible(true);
                label = (String) field.get(object);
                // An empty or null label becomes "--"; a missing label annotation leaves the value
                // null.
                label = TextUtils.isEmpty(label) ? "--" : label;
            }
            WheelTag tagAnnotation = field.getAnnotation(WheelTag.class);
            if (tagAnnotation != null) {
                field.setAccessible(true);
                tag = (String) field.get(object);
            }
        }
        return new WheelBean(key, label, tag);
    }

    /**
     * 通过CourseClassReportBean对象列表获取CourseList，再获取WheelBean列表
     *
     * @throws IllegalAccessException
     */
    public static void buildCourseWheels(List<CourseClassReportBean> mCourseClassReportList, List<WheelBean> mGradeData, List<List<WheelBean>> mClassData) throws IllegalAccessException {
        for (CourseClassReportBean courseClassReportBean : mCourseClassReportList) {
            // Each report becomes one entry of mGradeData, and its course list becomes the entry
            // of mClassData at the same index.
            mGradeData.add(toWheelBean(courseClassReportBean));
            List<WheelBean> courseWheelList = new ArrayList<>();
            for (ClassCoure classCoure : courseClassReportBean.getCourseList()) {
                courseWheelList.add(toWheelBean(classCoure));
            }
            mClassData.add(courseWheelList);
        }
    }
}
