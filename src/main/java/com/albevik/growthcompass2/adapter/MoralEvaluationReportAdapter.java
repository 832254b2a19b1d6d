/*
 * Shows a moral evaluation report as one flat list that mixes section titles and content rows.
 * Items of type 1 get view type 1 and the title layout. All other items get the base adapter's
 * default view type and the content layout, and convert branches on the holder's view type.
 */
package com.albevik.growthcompass2.adapter;

import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.MoralReportBean;

import java.util.List;

public class MoralEvaluationReportAdapter extends BaseRecyclerViewAdapter<MoralReportBean, BaseViewHolder> {


    public MoralEvaluationReportAdapter(List<MoralReportBean> data) {
        super(data);
    }

    @Override
    public int getDefItemViewType(int position) {
        // This split holds only while the base default view type differs from 1; otherwise content
        // items would get the title layout.
        return getItem(position).getType() == 1 ? 1 : super.getDefItemViewType(position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 1 ? R.layout.item_moral_report_title : R.layout.item_moral_report_content;
    }

    @Override
    public void convert(BaseViewHolder holder, MoralReportBean item, int position) {
        if (holder.getItemViewType() == 1) {
            holder.setText(R.id.item_moral_report_title,item.getName() + "(" + item.getScore() + "分)");
        } else {
            holder.setText(R.id.item_moral_report_content_name,item.getName());
            holder.setText(R.id.item_moral_report_content_score,item.getScore() + "分");
            TextView scoreView = holder.getView(R.id.item_moral_report_content_score);
            // Only scores above zero use the primary color. A score of 0 or below is shown in red.
            scoreView.setTextColor(context.getResources().getColor(item.getScore() > 0 ? R.color.colorPrimary : R.color.red));
        }

    }
}
