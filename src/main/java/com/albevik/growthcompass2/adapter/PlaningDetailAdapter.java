/*
 * Shows one summary row per student for a plan. Each row has four counts: total finished, finished
 * on time, finished late and not finished. Each count is concatenated with "" before being set as
 * text.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.PlaningDetailBean;

import java.util.List;

public class PlaningDetailAdapter extends BaseRecyclerViewAdapter<PlaningDetailBean, BaseViewHolder> {
    public PlaningDetailAdapter(List<PlaningDetailBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.item_planing_detail;
    }

    @Override
    public void convert(BaseViewHolder holder, PlaningDetailBean data, int position) {
        holder.setText(R.id.item_planing_detail_name, data.getStudentName());
        // These four getters feed four separate text views, and nothing here checks that the parts
        // add up to the total.
        holder.setText(R.id.item_planing_detail_finish_count, data.getTotalFinishedCount() + "");
        holder.setText(R.id.item_planing_detail_ontime_count,   data.getFinishedCount()+ "" );
        holder.setText(R.id.item_planing_delay_count, data.getLagFinishedCount() + "");
        holder.setText(R.id.item_planing_unfinish_count, data.getNotFinishedCount() + "");
    }
}
