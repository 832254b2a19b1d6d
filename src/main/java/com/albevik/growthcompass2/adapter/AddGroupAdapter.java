/*
 * Binds each person in a group-member list to a row showing the student's name and photo. The
 * shared people-selection row layout is reused, with its checkbox and number label hidden and its
 * delete icon shown.
 */
package com.albevik.growthcompass2.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.PersonBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class AddGroupAdapter extends BaseRecyclerViewAdapter<PersonBean, BaseViewHolder> {


    public AddGroupAdapter(List<PersonBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_people_group;
    }

    @Override
    public void convert(BaseViewHolder holder, PersonBean item, int position) {
        // Row views are recycled, so every visibility is set explicitly on each bind instead of
        // relying on the layout's defaults.
        ImageView deleteIcon = holder.getView(R.id.iv_delet);
        TextView tv_number = holder.getView(R.id.tv_number);
        tv_number.setVisibility(View.GONE);
        holder.setText(R.id.item_menu_text, data.get(position).getStudentName());
        // If the photo URL fails to load, the default head drawable is shown instead.
        ImageLoadUtils.loadWebImageWithErrorRes(context,
                item.getPhotograph(),
                R.drawable.icon_default_head,
                (ImageView) holder.getView(R.id.item_menu_logo));
        ((CheckBox) holder.getView(R.id.cb_select)).setVisibility(View.GONE);
        deleteIcon.setVisibility(View.VISIBLE);
        tv_number.setVisibility(View.GONE);

    }
}
