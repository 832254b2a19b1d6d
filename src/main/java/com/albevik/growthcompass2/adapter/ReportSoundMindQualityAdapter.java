/*
 * Fills one row per analysis item with its type name, the student index value, the grade value and
 * the level name.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.SoundMindAnalyzeBean;

import java.util.List;

public class ReportSoundMindQualityAdapter extends BaseRecyclerViewAdapter<SoundMindAnalyzeBean, BaseViewHolder> {
    public ReportSoundMindQualityAdapter(List<SoundMindAnalyzeBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_report_sound_mind_quality;
    }

    @Override
    public void bindData(BaseViewHolder holder, SoundMindAnalyzeBean soundMindAnalyzeBean, int position) {
        holder.setText(R.id.item_report_sound_mind_quality_title,soundMindAnalyzeBean.getTypeName());
        // Both numeric values become strings by appending an empty string, so setText receives
        // text rather than a number.
        holder.setText(R.id.item_report_sound_mind_quality_student,soundMindAnalyzeBean.getIndexNumber()+"");
        holder.setText(R.id.item_report_sound_mind_quality_grade,soundMindAnalyzeBean.getIndexNameNJ()+"");
        holder.setText(R.id.item_report_sound_mind_quality_evaluation,soundMindAnalyzeBean.getLevelName());
    }
}
