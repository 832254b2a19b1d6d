/*
 * Pairs a title text with a list of StarsBean star records; it only stores and returns what it is
 * given, and the list stays null until set.
 */
package com.albevik.growthcompass2.bean.response;

import java.util.List;

public class StarsRoot {

    String TitleText;
    List<StarsBean> StudentAllStartsDetailInfoList;

    public String getTitleText() {
        return TitleText;
    }

    public void setTitleText(String TitleText) {
        this.TitleText = TitleText;
    }

    public List<StarsBean> getStudentAllStartsDetailInfoList() {
        return StudentAllStartsDetailInfoList;
    }

    public void setStudentAllStartsDetailInfoList(List<StarsBean> StudentAllStartsDetailInfoList) {
        this.StudentAllStartsDetailInfoList = StudentAllStartsDetailInfoList;
    }
}
