/*
 * Shows a menu of caption strings on item_home_menu rows and picks each icon by row position
 * rather than by caption text.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;

import java.util.List;

/**
 * Function :  荣誉个人中心列表展示
 */

public class PrizePersonAdapter extends BaseRecyclerViewAdapter<String, BaseViewHolder> {
    public PrizePersonAdapter(List<String> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_menu;
    }

    @Override
    public void bindData(BaseViewHolder holder, String s, int position) {
        holder.setText(R.id.item_menu_text,s);
        // Position 0 gets the new-award icon and position 1 the query icon, and every later
        // position shares the audit icon. Reordering the caption list therefore changes which icon
        // a caption gets.
        if (position == 0) {
            holder.setImageResource(R.id.item_menu_logo, R.drawable.icon_newaward);
        } else if (position == 1) {
            holder.setImageResource(R.id.item_menu_logo, R.drawable.icon_honoquery);
        } else {
            holder.setImageResource(R.id.item_menu_logo, R.drawable.icon_awardsaudit);
        }
    }
}
