/*
 * Lists SoundMindReportBean entries in item_sound_mind_report rows, showing the type name as the
 * title and the type content as the score.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.SoundMindReportBean;

import java.util.List;

public class SoundInBodyAndMindReportAdapter extends BaseRecyclerViewAdapter<SoundMindReportBean, BaseViewHolder> {


    public SoundInBodyAndMindReportAdapter(List<SoundMindReportBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_sound_mind_report;
    }

    @Override
    public void convert(BaseViewHolder holder, SoundMindReportBean bean, int position) {
        holder.setText(R.id.item_sound_mind_report_title, bean.getTypeName());
        holder.setText(R.id.item_sound_mind_report_score, bean.getTypeContent());
        // The standard field is given the same content but then hidden with setVisible false, so
        // only the title and score appear.
        holder.setText(R.id.item_sound_mind_report_score_standard, bean.getTypeContent());
        holder.setVisible(R.id.item_sound_mind_report_score_standard, false);
    }
}
