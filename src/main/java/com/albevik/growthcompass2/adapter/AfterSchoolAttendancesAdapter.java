/*
 * Shows students in an attendance grid with name and photo. Students with record status 1 are
 * dimmed, and only students with status 0 get a selection checkbox.
 */
package com.albevik.growthcompass2.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.AfterSchoolAttendancesBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class AfterSchoolAttendancesAdapter extends BaseRecyclerViewAdapter<AfterSchoolAttendancesBean, BaseViewHolder> {


    public AfterSchoolAttendancesAdapter(List<AfterSchoolAttendancesBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_after_school_attendances;
    }

    @Override
    public void convert(BaseViewHolder holder, AfterSchoolAttendancesBean item, int position) {
        holder.setText(R.id.item_menu_text,data.get(position).getStudentName());
        ImageView logo = holder.getView(R.id.item_menu_logo);
        ImageLoadUtils.loadWebImageWithErrorRes(context,
                item.getPhotograph(),
                R.drawable.icon_default_head,
                logo);
        // Alpha is reset before the check because a recycled row may still carry the dimmed value
        // from a previous student.
        logo.setAlpha(1f);
        if (item.getRecordStatus()==1) {
            logo.setAlpha(0.3f);
        }
        holder.setChecked(R.id.cb_select, item.isSelect());
        // The checked state is restored from isSelect() even when the checkbox ends up hidden.
        holder.setVisible(R.id.cb_select,item.getRecordStatus()==0);
    }
}
