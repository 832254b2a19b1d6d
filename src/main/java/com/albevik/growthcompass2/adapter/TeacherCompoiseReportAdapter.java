/*
 * Binds one row per entry, putting the bean's name in the name view and its value in the class
 * view of the report layout.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.TeacherCompoiseBean;

import java.util.List;

public class TeacherCompoiseReportAdapter extends BaseRecyclerViewAdapter<TeacherCompoiseBean, BaseViewHolder> {

    public TeacherCompoiseReportAdapter(List<TeacherCompoiseBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_tacher_compoise;
    }

    @Override
    public void convert(BaseViewHolder holder, TeacherCompoiseBean bean, int position) {
            holder.setText(R.id.item_teacher_compoise_name,bean.getName());
            holder.setText(R.id.item_teacher_compoise_class,bean.getValue());
    }
}
