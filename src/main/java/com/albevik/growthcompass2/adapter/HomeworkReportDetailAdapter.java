/*
 * Shows one row per student in a homework report, with the student's name and two counts read from
 * getYwcCount and getWwcCount. Each count is turned into text before it is set.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.HomeworkReportDetailBean;

import java.util.List;

public class HomeworkReportDetailAdapter extends BaseRecyclerViewAdapter<HomeworkReportDetailBean, BaseViewHolder> {
    public HomeworkReportDetailAdapter(List<HomeworkReportDetailBean> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_homework_report_detail;
    }

    @Override
    public void bindData(BaseViewHolder holder, HomeworkReportDetailBean item, int position) {
        holder.setText(R.id.item_homework_report_name,item.getStudentName());
        // The count is concatenated into a String so that text is set, not a number.
        holder.setText(R.id.item_homework_report_count_finish,""+item.getYwcCount());
        //未完成 wwc
        holder.setText(R.id.item_homework_report_count_unfinish,""+item.getWwcCount());
    }
}
