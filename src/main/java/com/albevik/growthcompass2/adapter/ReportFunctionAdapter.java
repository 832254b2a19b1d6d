/*
 * Shows report menu captions on item_home_menu rows and chooses each icon only from the row's
 * position.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;

import java.util.List;

/**
 * Function :  报告菜单列表展示
 */

public class ReportFunctionAdapter extends BaseRecyclerViewAdapter<String, BaseViewHolder> {
    public ReportFunctionAdapter(List<String> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_menu;
    }

    @Override
    public void bindData(BaseViewHolder holder, String s, int position) {
        holder.setText(R.id.item_menu_text, s);
        // Only position 1 gets its own icon; position 0 and every position from 2 on share one
        // icon.
        if (position == 0) {
            holder.setImageResource(R.id.item_menu_logo, R.drawable.icon_pjlfx);
        } else if (position == 1) {
            holder.setImageResource(R.id.item_menu_logo, R.drawable.icon_bjhxfx);
        } else {
            holder.setImageResource(R.id.item_menu_logo, R.drawable.icon_pjlfx);
        }
    }
}
