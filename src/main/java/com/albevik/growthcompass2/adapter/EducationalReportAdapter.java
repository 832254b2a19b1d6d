/*
 * Shows one educational report row: the course, teacher, class and score of an
 * EducationalReportBean, each in its own text view.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.EducationalReportBean;

import java.util.List;

public class EducationalReportAdapter extends BaseRecyclerViewAdapter<EducationalReportBean, BaseViewHolder> {

    public EducationalReportAdapter(List<EducationalReportBean> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_result_educational;
    }

    @Override
    public void bindData(BaseViewHolder viewHolder, EducationalReportBean item, int position) {
        viewHolder.setText(R.id.item_educational_course, item.getCourseName());
        viewHolder.setText(R.id.item_educational_teacher, item.getTeacherName());
        viewHolder.setText(R.id.item_educational_class, item.getClassName());
        // Concatenating with an empty string turns the numeric score into text, because setText
        // with a bare int could be read as a resource id.
        viewHolder.setText(R.id.item_educational_score, item.getScore()+"");
    }


}
