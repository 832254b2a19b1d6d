/*
 * Shows each chosen member of an elective group as a cell with name and avatar. The row's checkbox
 * and number badge are hidden and its delete icon is shown, so the shared item layout reads as a
 * removable entry rather than a selectable one.
 */
package com.albevik.growthcompass2.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class ElectiveAddGroupAdapter extends BaseRecyclerViewAdapter<ElectiveMember, BaseViewHolder> {
    public ElectiveAddGroupAdapter(List<ElectiveMember> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_select_people_group;
    }

    @Override
    public void bindData(BaseViewHolder viewHolder, ElectiveMember item, int i) {
        ImageView deleteIcon = (ImageView) viewHolder.getView(R.id.iv_delet);
        TextView tvNumber = (TextView) viewHolder.getView(R.id.tv_number);
        tvNumber.setVisibility(View.GONE);
        viewHolder.setText(R.id.item_menu_text,item.getMemberName());
        // If the member's photo cannot be loaded, the default head drawable is shown instead.
        ImageLoadUtils.loadWebImageWithErrorRes(context, item.getPhoto(),
                R.drawable.icon_default_head, (ImageView) viewHolder.getView(R.id.item_menu_logo));
        CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.cb_select);
        checkBox.setVisibility(View.GONE);
        // The delete icon is turned on for every row, because the shared layout is also used where
        // it stays hidden.
        deleteIcon.setVisibility(View.VISIBLE);
        tvNumber.setVisibility(View.GONE);
    }
}
