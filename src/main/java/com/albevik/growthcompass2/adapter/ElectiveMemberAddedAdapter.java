/*
 * Lists members for selection with a checkbox made visible on every bind and tied to each member's
 * check flag, falling back to a default head image when the photo cannot be loaded;
 * getCheckedMembers returns the checked members.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class ElectiveMemberAddedAdapter extends BaseRecyclerViewAdapter<ElectiveMember, BaseViewHolder> {

    public ElectiveMemberAddedAdapter(List<ElectiveMember> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_elective_select_member;
    }

    @Override
    public void convert(BaseViewHolder helper, ElectiveMember item, int position) {
        ImageView ivHead = helper.getView(R.id.item_member_head);
        helper.setVisible(R.id.item_member_check, true);
        ImageLoadUtils.loadWebImageWithErrorRes(mContext, item.getPhoto(), R.drawable.icon_default_head, ivHead);
        helper.setText(R.id.item_member_name, item.getMemberName());
        helper.setChecked(R.id.item_member_check, item.isCheck());
    }

    /**
     * Builds a new list on each call, keeping only entries that are checked and have a non-empty
     * memberId, so placeholder rows are left out; with nothing checked the result is an empty
     * list, not null.
     */
    public ArrayList<ElectiveMember> getCheckedMembers() {
        ArrayList<ElectiveMember> list = new ArrayList<>();
        for (ElectiveMember member : mData) {
            if (member.isCheck() && !TextUtils.isEmpty(member.getMemberId())) {
                list.add(member);
            }
        }
        return list;
    }

}
