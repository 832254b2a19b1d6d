/*
 * Lists activities for selection on item_select_people rows. Each row shows the activity name, its
 * logo (falling back to a default image when loading fails) and a checkbox that mirrors the
 * activity's select flag.
 */
package com.albevik.growthcompass2.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.SbaListBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class SelectClubAdapter extends BaseRecyclerViewAdapter<SbaListBean, BaseViewHolder> {
    public SelectClubAdapter(List<SbaListBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_people;
    }
    @Override
    public void bindData(BaseViewHolder holder, SbaListBean club, int position) {
        // mData.get(position) is the same item as club, so the name, logo and check all
        // come from one activity.
        holder.setText(R.id.item_menu_text, mData.get(position).getActivityName());
        ImageLoadUtils.loadImageWithError(mContext, club.getLogo(), R.drawable.image_default, (ImageView) holder.getView(R.id.item_menu_logo));
        CheckBox cb = (CheckBox) holder.getView(R.id.cb_select);
        // The checkbox is set in both branches, so a recycled row never keeps the check state of
        // the activity it showed before.
        if ( club.isSelect()) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
    }
}
