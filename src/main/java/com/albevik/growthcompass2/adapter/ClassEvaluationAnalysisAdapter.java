/*
 * Renders one item_class_evaluation_analysis row per bean, showing the teacher name, the course
 * name and three counts.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ClassEvaluationAnalysisBean;

import java.util.List;

public class ClassEvaluationAnalysisAdapter extends BaseRecyclerViewAdapter<ClassEvaluationAnalysisBean,BaseViewHolder> {

    public ClassEvaluationAnalysisAdapter(List<ClassEvaluationAnalysisBean> itemList) {
        super(itemList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_class_evaluation_analysis;
    }

    @Override
    public void bindData(BaseViewHolder holder, ClassEvaluationAnalysisBean bean, int position) {
        holder.setText(R.id.item_class_evaluation_analysis_name,bean.getTeacherName());
        holder.setText(R.id.item_class_evaluation_analysis_course,bean.getCourseName());
        // Concatenating with an empty string turns each count into its decimal text, so a count of
        // 7 shows "7" and a count of zero shows "0". The same conversion is used for the two
        // counts below.
        holder.setText(R.id.item_class_evaluation_analysis_punctuality,bean.getCount()+"");
        holder.setText(R.id.item_class_evaluation_analysis_unpunctuality,bean.getCount_Delay()+"");
        holder.setText(R.id.item_class_evaluation_analysis_none,bean.getCount_No()+"");
    }
}
