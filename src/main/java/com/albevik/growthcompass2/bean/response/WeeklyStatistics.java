/*
 * Plain data holder extending BaseBean for weekly report statistics: three int counts and two
 * UserInfo lists. Each field is public and also has a getter and setter that read or assign it
 * directly, with no validation, so a count can be negative and a list can be null or shared with
 * the caller.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.BaseBean;

import java.util.List;

public class WeeklyStatistics extends BaseBean {
    /**
     * 本周应上传数量
     */
    public int WeekCount;
    /**
     * 本学期提交周报数量
     */
    public int TermCount;
    /**
     * 本周未提交周报数
     */
    public int NotSubmitCount;
    /**
     * 本周提交周报信息
     */
    public List<UserInfo> TeacherInfoList;
    /**
     * 本周未提交周报信息
     */
    public List<UserInfo> NouploadTeacherInfoList;

    public int getWeekCount() {
        return WeekCount;
    }

    public void setWeekCount(int weekCount) {
        WeekCount = weekCount;
    }

    public int getTermCount() {
        return TermCount;
    }

    public void setTermCount(int termCount) {
        TermCount = termCount;
    }

    public int getNotSubmitCount() {
        return NotSubmitCount;
    }

    public void setNotSubmitCount(int notSubmitCount) {
        NotSubmitCount = notSubmitCount;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this object's list;
     * getNouploadTeacherInfoList behaves the same way.
     */
    public List<UserInfo> getTeacherInfoList() {
        return TeacherInfoList;
    }

    public void setTeacherInfoList(List<UserInfo> teacherInfoList) {
        TeacherInfoList = teacherInfoList;
    }

    public List<UserInfo> getNouploadTeacherInfoList() {
        return NouploadTeacherInfoList;
    }

    public void setNouploadTeacherInfoList(List<UserInfo> nouploadTeacherInfoList) {
        NouploadTeacherInfoList = nouploadTeacherInfoList;
    }
}
