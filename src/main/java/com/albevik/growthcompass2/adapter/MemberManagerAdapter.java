/*
 * Manages a draggable member list with two exclusive modes. In editable mode rows show checkboxes;
 * in delete mode rows show a delete button. setEditable turns delete mode off, setDeleteMode turns
 * editing off, and convert reads both flags on each bind. When the first row has an empty id, it
 * is an add entry that never shows a score, checkbox or delete button.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseItemDragAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.StringUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.EvaluationMember;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class MemberManagerAdapter extends BaseItemDragAdapter<EvaluationMember, BaseViewHolder> {
    /**
     * True while rows show their delete button. After either setter runs, it is never true at the
     * same time as editable.
     */
    boolean deleteMode;

    public MemberManagerAdapter(List<EvaluationMember> data) {
        super(data);
    }

    @Override
    public void setEditable(boolean editable) {
        // Leaving edit mode also unchecks every member that has an id, so selections do not carry
        // into the next edit. The add entry is skipped.
        deleteMode = false;
        if (!editable) {
              //清除选中
            for (EvaluationMember member : data) {
                if(!StringUtils.isEmpty(member.getId())) {
                    member.setCheck(false);
                }
            }
        }
        super.setEditable(editable);
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // Sets the inherited flag directly instead of calling setEditable, so existing checks are
        // kept. The refresh comes from the notify below.
        editable = false;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_evaluation_member;
    }

    @Override
    public void convert(BaseViewHolder holder, EvaluationMember item, int position) {
        ImageView headImageView = holder.getView(R.id.item_member_head);
        // Only an empty id at position 0 counts as the add entry. An item with an empty id
        // anywhere else is drawn as a normal member.
        boolean addItem = TextUtils.isEmpty(item.getId()) && position == 0;

        if (addItem) {
            headImageView.setImageResource(R.drawable.icon_all_img);
            holder.setVisible(R.id.item_member_score, false);
        } else {
            // A member without XH falls back to the whole-class image if loading fails. Other
            // members use the standard head-image load.
            if (TextUtils.isEmpty(item.getXH())) {
                ImageLoadUtils.loadWebImageWithErrorRes(holder.itemView.getContext(), item.getPhoto(), R.drawable.img_wholeclass, headImageView);
            } else {
                ImageLoadUtils.loadHeadImage(holder.itemView.getContext(), item.getPhoto(), headImageView);
            }
            holder.setVisible(R.id.item_member_score, true);
        }
        holder.setText(R.id.item_member_score, "" + item.getScore());
        holder.setText(R.id.item_member_name, item.getName());
        holder.setChecked(R.id.item_member_check, item.isCheck());
        holder.setVisible(R.id.item_member_check, editable && !addItem);
        holder.setVisible(R.id.item_member_delete, deleteMode && !addItem);
        // The delete click is registered on every row, but the button is only visible in delete
        // mode on rows that are not the add entry.
        holder.addOnClickListener(R.id.item_member_delete);
    }

}
