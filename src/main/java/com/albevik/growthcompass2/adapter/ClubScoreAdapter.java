/*
 * Renders ClubScoreBean items as item_club_score rows. Each row has the item name and a logo
 * loaded from the web, with the default head drawable as the error image.
 */
package com.albevik.growthcompass2.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ClubScoreBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

public class ClubScoreAdapter  extends BaseRecyclerViewAdapter<ClubScoreBean, BaseViewHolder> {
    /**
     * Starts from a null list. The constructor is protected, so only this package or subclasses
     * can create the adapter.
     */
    protected ClubScoreAdapter() {
        super(null);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_club_score;
    }

    @Override
    public void bindData(BaseViewHolder holder, ClubScoreBean bean, int position) {
        holder.setText(R.id.item_menu_text,dataList.get(position).getItemName());
        ImageLoadUtils.loadWebImageWithErrorRes(context,bean.getItemLogo(), R.drawable.icon_default_head,(ImageView) holder.getView(R.id.item_menu_logo));
    }
}
