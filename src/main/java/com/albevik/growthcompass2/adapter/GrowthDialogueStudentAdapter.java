/*
 * Lists students for growth dialogue with a circular head image, a name and a comment-state label.
 * The label is chosen from the item's isComment flag.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.GrowthDialogueStudent;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class GrowthDialogueStudentAdapter extends BaseRecyclerViewAdapter<GrowthDialogueStudent, BaseViewHolder> {


    public GrowthDialogueStudentAdapter(List<GrowthDialogueStudent> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_growth_dialogue_student;
    }

    @Override
    public void bindData(BaseViewHolder holder, GrowthDialogueStudent item, int position) {
        CircleImageView student_icon = (CircleImageView) holder.getView(R.id.item_growth_dialogue_head);
        // mContext comes from the base adapter and must already be set when binding starts.
        ImageLoadUtils.loadHeadImage(mContext,item.getZP(),student_icon);
        holder.setText(R.id.item_growth_dialogue_name,item.getXM());
        // Only isComment equal to 1 gives the first label; every other value, including 0, gives
        // the second.
        holder.setText(R.id.item_growth_dialogue_state,item.getIsComment()==1?"未评":"已评");
    }
}
