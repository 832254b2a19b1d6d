/*
 * Shows each analysis entry as a row of rank, teacher name and total count; appending an empty
 * string turns the two numbers into text, so a rank of 1 and a count of 12 show as "1" and "12".
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.AnalysisEvaluationDetailBean;

import java.util.List;

public class EvaluationAnalysisDetailAdapter extends BaseRecyclerViewAdapter<AnalysisEvaluationDetailBean, BaseViewHolder> {

    public EvaluationAnalysisDetailAdapter(List<AnalysisEvaluationDetailBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_evaluation_analysis;
    }

    @Override
    public void convert(BaseViewHolder helper, AnalysisEvaluationDetailBean item, int position) {
        helper.setText(R.id.item_evaluation_analysis_number,item.getRank()+"").
                setText(R.id.item_evaluation_analysis_name,item.getTeacherName()).
                setText(R.id.item_evaluation_analysis_count,item.getTotalCount()+"");
    }
}
