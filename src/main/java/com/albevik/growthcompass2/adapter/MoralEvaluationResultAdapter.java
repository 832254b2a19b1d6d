/*
 * Ranks classes by moral evaluation result, showing the class name, total points, a rank starting
 * at 1, and a star flag.
 */
package com.albevik.growthcompass2.adapter;

import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.MoralEvaluationResultBean;

import java.util.List;

public class MoralEvaluationResultAdapter extends BaseRecyclerViewAdapter<MoralEvaluationResultBean, BaseViewHolder> {
    public MoralEvaluationResultAdapter(List<MoralEvaluationResultBean> data) {
        super(data);
    }

    @Override
    public int getItemCount() {
        // Only delegates, so the item count is exactly the base adapter's count.
        return super.getItemCount();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_moral_result;
    }


    @Override
    public void convert(BaseViewHolder holder, MoralEvaluationResultBean item, int position) {
        holder.setText(R.id.item_moral_top_name,item.getClassName());
        holder.setText(R.id.item_moral_top_score,item.getTotalScore() + "分");
        // The rank follows list position, so the data must arrive already ordered.
        holder.setText(R.id.item_moral_number,""+(position + 1));
        // The star shows only when the approached flag is 1. Otherwise it is set INVISIBLE, which
        // keeps its space so rows stay aligned.
        holder.getView(R.id.item_moral_star).setVisibility(item.getIsApproached() == 1 ? View.VISIBLE : View.INVISIBLE);
    }

}
