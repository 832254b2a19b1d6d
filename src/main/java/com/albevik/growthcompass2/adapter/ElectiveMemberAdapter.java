/*
 * Shows elective members, or groups when viewMode is not 0, with avatar, name, score and an
 * optional checkbox, and collects the checked entries. In member mode an entry at position 0 with
 * an empty memberId and memberType 0 acts as an 'all' entry with a fixed image, no score and no
 * checkbox. viewMode changes only through setMembersInMode, which sets the mode before handing the
 * list to setNewData, so rebinding uses the new mode. getCheckedMembers skips placeholder entries
 * that have no memberId.
 */
package com.albevik.growthcompass2.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.StringUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class ElectiveMemberAdapter extends BaseRecyclerViewAdapter<ElectiveMember,BaseViewHolder>{



    /**
     * 0 renders members (head image, memberName); any other value renders groups (group image,
     * groupName).
     */
    int viewMode=0;
    public ElectiveMemberAdapter( List<ElectiveMember> data) {
        super(data);
    }

    @Override
    public void setChooseMode(boolean chooseMode) {
        // Leaving choose mode clears the check flag of every entry that has a memberId before the
        // base class applies the mode, so old selections do not reappear when choose mode is
        // entered again.
        if (!chooseMode){
            for (ElectiveMember electiveMember : mData) {
                if (!StringUtils.isEmpty(electiveMember.getMemberId())){
                    electiveMember.setCheck(false);
                }
            }
        }
        super.setChooseMode(chooseMode);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_eletive_member;
    }

    @Override
    public void convert(BaseViewHolder helper, ElectiveMember item, int position) {

        ImageView ivHead = helper.getView(R.id.item_member_head);
        boolean isAllItem=viewMode==0&&TextUtils.isEmpty(item.getMemberId())&&item.getMemberType()==0&&position==0;
        if (isAllItem){
            ivHead.setImageResource(R.drawable.icon_all_img);
            helper.setVisible(R.id.item_member_score,false);
        }else {
            //成员
            if (viewMode==0){
                ImageLoadUtils.loadHeadImage(helper.itemView.getContext(),item.getPhoto(),ivHead);

            }else{
                ImageLoadUtils.loadWebImageWithError(helper.itemView.getContext(),item.getPhoto(),ivHead,R.drawable.icon_group_default);

            }
            helper.setVisible(R.id.item_member_score,true);

        }
        helper.setText(R.id.item_member_score, ""+item.getScore());
        helper.setText(R.id.item_member_name,viewMode==0?item.getMemberName():item.getGroupName());
        helper.setChecked(R.id.item_member_check,item.isCheck());
        // The checkbox shows only in choose mode and never on the 'all' entry.
        helper.setVisible(R.id.item_member_check,mChooseMode&&!isAllItem);
        helper.addOnClickListener(R.id.item_member_delete);
    }

    public void setMembersInMode(@NonNull List<ElectiveMember>data,int viewMode) {
        this.viewMode = viewMode;
        super.setNewData(data);
    }

    public ArrayList<ElectiveMember> getCheckedMembers(){
        ArrayList<ElectiveMember> list= new ArrayList<>();
        for (ElectiveMember electiveMember : mData) {
            if (electiveMember.isCheck()&&!StringUtils.isEmpty(electiveMember.getMemberId())){
                list.add(electiveMember);
            }
        }
        return list;
    }


}
