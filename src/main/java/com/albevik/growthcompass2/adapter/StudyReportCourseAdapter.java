/*
 * Lays out each StudyReportBean as a course name and result pair in a flex layout. The result is
 * either the bean's level or its personal score, chosen by the showLevel flag fixed at
 * construction. Items are display-only, with no selection handling added.
 */
package com.albevik.growthcompass2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.StudyReportBean;
import com.albevik.growthcompass2.widget.flexbox.FlexAdapter;

import java.util.List;

/**
 * 学习报告
 */

public class StudyReportCourseAdapter extends FlexAdapter<StudyReportBean> {

    boolean showLevel;

    public StudyReportCourseAdapter(List<StudyReportBean> data, boolean showLevel) {
        super(data);
        this.showLevel = showLevel;
    }

    @Override
    protected View createItemView(ViewGroup parent, int position, StudyReportBean bean) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_course, parent, false);
        TextView nameView = (TextView) view.findViewById(R.id.item_report_course_name);
        TextView resultView = (TextView) view.findViewById(R.id.item_report_course_result);
        nameView.setText(bean.getCourseName());
        // With showLevel true the level text is shown; otherwise the personal score is turned into
        // text by string concatenation.
        resultView.setText(showLevel?bean.getLevel():""+bean.getPersonScore());
        return view;
    }
}
