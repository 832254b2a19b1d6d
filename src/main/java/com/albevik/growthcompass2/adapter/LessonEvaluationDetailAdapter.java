/*
 * Lists students with a rank, name and total score for a lesson evaluation.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.LessonDetailBean;

import java.util.List;

public class LessonEvaluationDetailAdapter extends BaseRecyclerViewAdapter<LessonDetailBean, BaseViewHolder> {

    public LessonEvaluationDetailAdapter(List<LessonDetailBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_lesson_report_detail;
    }

    @Override
    public void convert(BaseViewHolder holder, LessonDetailBean item, int position) {
        // The rank is position + 1 and the adapter does not sort, so the data must already be in
        // ranking order when it is handed over.
        holder.setText(R.id.item_ranking, "" + (position + 1));
        holder.setText(R.id.item_name, item.getStudentName());
        holder.setText(R.id.item_score, "" + item.getTotalScore());
    }
}
