/*
 * Renders DailyReportGroupBean rows. Each row shows a 1-based rank taken from its position, the
 * name and the number.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.DailyReportGroupBean;

import java.util.List;

public class DailyEvaluationDetailAdapter extends BaseRecyclerViewAdapter<DailyReportGroupBean, BaseViewHolder> {
    public DailyEvaluationDetailAdapter(List<DailyReportGroupBean> itemList) {
        super(itemList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_lesson_report_detail;
    }

    @Override
    public void bindData(BaseViewHolder holder, DailyReportGroupBean bean, int position) {
        // Rank reflects only list order, not the number, so the third item shows "3" whatever its
        // score.
        holder.setText(R.id.item_ranking, (position+1)+"");
        holder.setText(R.id.item_name, bean.getName());
        holder.setText(R.id.item_score, bean.getNumber()+"");
    }
}
