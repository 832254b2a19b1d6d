/*
 * Shows one row per GradeManageBean using the item_grademanage layout. Each row shows the exam
 * name, the value from getGradeHierarchys1 and the course names, each in its own text view.
 * Binding only copies these three strings into the row.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.GradeManageBean;

import java.util.List;

public class GradeManageAdapter extends BaseRecyclerViewAdapter<GradeManageBean, BaseViewHolder> {
    public GradeManageAdapter(List<GradeManageBean> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int viewType) {
        // The same layout is returned for every view type, so all rows share one look.
        return R.layout.item_grademanage;
    }

    @Override
    public void bindData(BaseViewHolder holder, GradeManageBean item, int position) {
        holder.setText(R.id.tv_testName, item.getExamName());
        holder.setText(R.id.tv_team, item.getGradeHierarchys1());
        holder.setText(R.id.tv_subject, item.getCourseNames());
    }
}
