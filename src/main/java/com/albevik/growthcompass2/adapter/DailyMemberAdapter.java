/*
 * Lists evaluation members mixed with tag header rows. Tag members get their own view type and
 * layout showing only the tag text. Other members show a head image, name, score, check box and
 * delete button. Calling either mode setter clears the other mode. getCheckedIds collects the ids
 * of checked, non-tag members.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.StringUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.EvaluationMember;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class DailyMemberAdapter extends BaseRecyclerViewAdapter<EvaluationMember, BaseViewHolder> {
    boolean editMode;

    public DailyMemberAdapter(List<EvaluationMember> itemList) {
        super(itemList);
    }

    // 944 is the view type of tag rows
    @Override
    public int getViewType(int position) {
        EvaluationMember member = dataList.get(position);
        return member.isTag() ? 944 : super.getViewType(position);
    }

    @Override
    public void setCheckMode(boolean isVisible) {
        editMode = false;
        super.setCheckMode(isVisible);
    }

    public void setEditMode(boolean editMode) {
        // checkMode is a base adapter field. It is cleared directly and the whole list is redrawn,
        // so check boxes hide and delete buttons appear together.
        this.checkMode = false;
        this.editMode = editMode;
        notifyDataSetChanged();
    }


    @Override
    public int getLayoutId(int viewType) {
        return 944 == viewType ? R.layout.item_tag : R.layout.item_evaluation_member;
    }

    @Override
    public void bindData(BaseViewHolder holder, EvaluationMember bean, int position) {
        if (holder.getItemViewType() == 944) {
            holder.setText(R.id.tv_item_tag, bean.getIndexTag());
        } else {
            ImageView head = holder.getView(R.id.item_member_head);
            // The "all" entry is the first row with an empty id. It gets a fixed icon and no
            // score, and it never shows a check box or delete button.
            boolean isAllItem = TextUtils.isEmpty(bean.getId()) && position == 0;
            if (isAllItem) {
                head.setImageResource(R.drawable.icon_all_img);
                holder.setVisible(R.id.item_member_score, false);
            } else {
                ImageLoadUtils.loadHeadImage(holder.itemView.getContext(), bean.getPhoto(), head);
                holder.setVisible(R.id.item_member_score, true);
            }
            holder.setText(R.id.item_member_score, bean.getScore() + "");
            holder.setText(R.id.item_member_name, bean.getName());
            holder.setChecked(R.id.item_member_check, bean.isCheck());

            holder.setVisible(R.id.item_member_check, checkMode && !isAllItem);
            holder.setVisible(R.id.item_member_delete, editMode && !isAllItem);
            holder.addOnClickListener(R.id.item_member_delete);
        }
    }

    public List<String> getCheckedIds() {
        List<String> ids = new ArrayList<>();
        for (EvaluationMember bean : dataList) {
            // Tag rows and members with an empty id are skipped even when checked, so the "all"
            // entry never adds an id.
            if (bean.isCheck() && !bean.isTag() && !StringUtils.isEmpty(bean.getId())) {
                ids.add(bean.getId());
            }
        }
        return ids;
    }
}
