/*
 * Renders a draggable member-management grid of members or groups, where a last entry carrying the
 * fixed add-member label is drawn as a plus tile. In choose mode each real entry shows a delete
 * button registered through addOnClickListener, while the add tile never shows one. The displayed
 * name falls back to groupName when memberName is empty.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseItemDragAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class ElectiveMemberManagerAdapter extends BaseItemDragAdapter<ElectiveMember,BaseViewHolder> {
    public ElectiveMemberManagerAdapter(List<ElectiveMember> data) {
        super(data);

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_member_elective_mamanger;
    }

    @Override
    public void convert(BaseViewHolder helper, ElectiveMember item, int position) {
        ImageView ivHead = helper.getView(R.id.item_member_head);
        // The plus icon needs both conditions: the entry must be last and carry the add-member
        // label, so an entry with that name at another position still gets an avatar.
        if (position==mData.size()-1&&isAddMemberItem(item.getMemberName())){
            ivHead.setImageResource(R.drawable.icon_prize_add);
        }else{
            // An empty classId marks a group, loaded with the group placeholder on error;
            // otherwise the photo is loaded as a person's head image.
            if(TextUtils.isEmpty(item.getClassId())){
                ImageLoadUtils.loadWebImageWithErrorRes(helper.itemView.getContext(),item.getPhoto(),R.drawable.icon_group_default,ivHead);
            }
            else {
                ImageLoadUtils.loadHeadImage(helper.itemView.getContext(),item.getPhoto(),ivHead);
            }
        }
        helper.setVisible(R.id.item_member_score,false);
        helper.setText(R.id.item_member_name,TextUtils.isEmpty(item.getMemberName())?item.getGroupName():item.getMemberName());
        helper.setVisible(R.id.item_member_delete,mChooseMode&&!isAddMemberItem(item.getMemberName()));
        if(mChooseMode)
        {
            helper.addOnClickListener(R.id.item_member_delete);
        }

    }

    private boolean isAddMemberItem(String name){
        return "添加成员".equals(name);
    }

}
