/*
 * Shows analysis report captions on item_home_menu rows with icons chosen by position. Positions 0
 * and 1 each get their own icon, and every later position shares a third icon.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;

/**
 * Function : 学校分析报告列表适配器
 */

public class SchoolAnalysisReportAdapter extends BaseRecyclerViewAdapter<String, BaseViewHolder> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_menu;
    }

    @Override
    public void bindData(BaseViewHolder holder, String s, int position) {
        holder.setText(R.id.item_menu_text, s);
        if (position == 0) {
            holder.setImageResource(R.id.item_menu_logo, R.drawable.icon_xzgrhj);
        } else if (position == 1) {
            holder.setImageResource(R.id.item_menu_logo, R.drawable.icon_hjcx);
        } else {
            holder.setImageResource(R.id.item_menu_logo, R.drawable.icon_grhjsh);
        }
    }

    /**
     * The constructor is protected and passes null data, so only subclasses or code in this
     * package can create one.
     */
    protected SchoolAnalysisReportAdapter() {
        super(null);
    }
}
