/*
 * Wraps a double TotalStart and a list of AutonomousManagementDetailBean entries, so one
 * objectFromData call turns a JSON string into the total and every nested entry in a single Gson
 * pass.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class AutonomousManagementDetailRoot {

    private double TotalStart;
    /**
     * Each JSON element becomes an AutonomousManagementDetailBean through the declared generic
     * type; a missing key leaves null, not an empty list.
     */
    private List<AutonomousManagementDetailBean> SocialCommentOddStudentDetailInfoList;

    public static AutonomousManagementDetailRoot objectFromData(String str) {

        return new Gson().fromJson(str, AutonomousManagementDetailRoot.class);
    }

    public double getTotalStart() {
        return TotalStart;
    }

    public void setTotalStart(double TotalStart) {
        this.TotalStart = TotalStart;
    }

    public List<AutonomousManagementDetailBean> getSocialCommentOddStudentDetailInfoList() {
        return SocialCommentOddStudentDetailInfoList;
    }

    public void setSocialCommentOddStudentDetailInfoList(List<AutonomousManagementDetailBean> SocialCommentOddStudentDetailInfoList) {
        this.SocialCommentOddStudentDetailInfoList = SocialCommentOddStudentDetailInfoList;
    }
}
