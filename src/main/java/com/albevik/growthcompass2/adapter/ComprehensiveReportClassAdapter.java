/*
 * Shows each ClassBean as an item_comprehensive_report_class row holding its class name from
 * getClazzname().
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.ClassBean;

import java.util.List;

public class ComprehensiveReportClassAdapter extends BaseRecyclerViewAdapter<ClassBean,BaseViewHolder> {

    public ComprehensiveReportClassAdapter(List<ClassBean> itemList) {
        super(itemList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_comprehensive_report_class;
    }

    @Override
    public void bindData(BaseViewHolder holder, ClassBean bean, int position) {
        // Only the name text is bound, and it is rewritten on every bind, so a recycled row always
        // takes the new item's name.
        holder.setText(R.id.item_comprehensive_report_class_name,bean.getClazzname());
    }
}
