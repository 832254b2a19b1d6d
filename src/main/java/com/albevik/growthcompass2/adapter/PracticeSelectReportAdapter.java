/*
 * Lists members in a practice report with their self score, teacher score and total score. Each
 * score is shown as text by concatenating it with "", and no totals are computed here.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.SelectReportBean;

import java.util.List;

public class PracticeSelectReportAdapter extends BaseRecyclerViewAdapter<SelectReportBean, BaseViewHolder> {
    public PracticeSelectReportAdapter(List<SelectReportBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_practice_select_report;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SelectReportBean selectReportBean, int position) {
        baseViewHolder.setText(R.id.tv_name,selectReportBean.getMemberName());
        baseViewHolder.setText(R.id.tv_self,selectReportBean.getSelfScore()+"");
        baseViewHolder.setText(R.id.tv_teacher,selectReportBean.getTeacherScore()+"");
        // The total is read from the bean, not added up from the self and teacher scores.
        baseViewHolder.setText(R.id.tv_total,selectReportBean.getTotalScore()+"");
    }
}
