/*
 * Lists students of a group with head image and name, on the same item_group_student layout as the
 * member list. Every row is bound as a real student: there is no add tile here. Each row also
 * registers its delete control for child clicks.
 */
package com.albevik.growthcompass2.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.PersonBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class GroupStudentAdapter extends BaseRecyclerViewAdapter<PersonBean, BaseViewHolder> {


    public GroupStudentAdapter(List<PersonBean> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_group_student;
    }

    @Override
    public void bindData(BaseViewHolder holder, PersonBean item, int position) {
        ImageView headView=(ImageView) holder.getView(R.id.item_group_member_head);
        // The image is loaded from the row's own context, so each item only needs a photograph
        // value and a student name.
        ImageLoadUtils.loadHeadImage(holder.itemView.getContext(), item.getPhotograph(), headView);
        holder.setText(R.id.item_group_member_name,item.getStudentName());
        // Registers clicks on item_group_member_delete. The delete button's visibility is not touched
        // here.
        holder.addOnClickListener(R.id.item_group_member_delete);
    }
}
