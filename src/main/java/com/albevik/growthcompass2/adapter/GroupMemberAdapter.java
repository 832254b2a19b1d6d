/*
 * Shows group members as head-image tiles, where an entry with an empty id is used as the add
 * tile. Real members get their photo loaded, their name shown and a visible delete control whose
 * clicks are registered with the base adapter. The add tile gets a fixed icon and has its delete
 * control hidden.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.PersonBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class GroupMemberAdapter extends BaseRecyclerViewAdapter<PersonBean, BaseViewHolder> {
    public GroupMemberAdapter(List<PersonBean> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_group_student;
    }

    @Override
    public void bindData(BaseViewHolder holder, PersonBean item, int position) {
        ImageView headView = (ImageView) holder.getView(R.id.item_group_member_head);
        // TextUtils.isEmpty treats both null and empty ids as the add tile, so such a PersonBean
        // needs no other fields.
        if (TextUtils.isEmpty(item.getId())) {
            headView.setImageResource(R.drawable.icon_prize_add);
            holder.setVisible(R.id.item_group_member_delete, false);
        } else {
            ImageLoadUtils.loadHeadImage(holder.itemView.getContext(), item.getPhotograph(), headView);
            holder.setText(R.id.item_group_member_name, item.getStudentName());
            // Registering here lets the base adapter report delete clicks for this row; the add
            // tile never registers one.
            holder.addOnClickListener(R.id.item_group_member_delete);
            holder.setVisible(R.id.item_group_member_delete, true);
        }
    }
}
