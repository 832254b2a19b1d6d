/*
 * Shows elective attendance cells. Attendance state 1 greys out the avatar and shows a status
 * mark, and a checkbox appears only for state 2, so only members in that state can be selected.
 */
package com.albevik.growthcompass2.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class ElectiveAttendancesAdapter extends BaseRecyclerViewAdapter<ElectiveMember, BaseViewHolder> {
    public ElectiveAttendancesAdapter(List<ElectiveMember> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_elective_attendances;
    }

    @Override
    public void bindData(BaseViewHolder viewHolder, ElectiveMember item, int position) {
        viewHolder.setText(R.id.item_menu_text,items.get(position).getMemberName());
        ImageView imageView = (ImageView) viewHolder.getView(R.id.item_menu_logo);
        ImageLoadUtils.loadWebImageWithErrorRes(context, item.getPhoto(),
                R.drawable.icon_default_head, imageView);
        // Every branch sets alpha and status visibility again, so a recycled cell does not keep
        // the dimmed look of an earlier state-1 member.
        if (item.getAttendance() == 1) {
            imageView.setAlpha(0.3f);
            viewHolder.setVisible(R.id.iv_status,true);
        } else {
            imageView.setAlpha(1f);
            viewHolder.setVisible(R.id.iv_status,false);
        }
        viewHolder.setChecked(R.id.cb_select,item.isCheck());
        // The checkbox always reflects isCheck but is visible only when attendance equals 2.
        viewHolder.setVisible(R.id.cb_select,item.getAttendance()==2);

    }
}
