/*
 * Receives a course table as three lists, namely names, times and a list of CourseTableBean lists;
 * error messages arrive through a separate callback.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.response.CourseTableBean;
import com.albevik.growthcompass2.callback.LoadingView;

import java.util.List;

public interface CourseTableView extends BaseView, LoadingView {
    void showCourseTables(List<String> names, List<String> times, List<List<CourseTableBean>> courses);

    void showError(String msg);
}
