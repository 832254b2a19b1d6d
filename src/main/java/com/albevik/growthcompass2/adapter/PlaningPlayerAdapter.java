/*
 * Lists plan participants as a head photo with a name below it. It reuses the home menu item
 * layout instead of a dedicated one.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import android.widget.ImageView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.PlayerBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

/**
 * Reuses the home menu layout; item_menu_logo there is a plain ImageView.
 */
public class PlaningPlayerAdapter extends BaseRecyclerViewAdapter<PlayerBean, BaseViewHolder> {
    public PlaningPlayerAdapter(List<PlayerBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.item_home_menu;
    }

    @Override
    public void convert(BaseViewHolder holder, PlayerBean data, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.item_menu_logo);
        // loadHeadImage receives the bean's photo URL and the plain ImageView.
        ImageLoadUtils.loadHeadImage(mContext, data.getPhotoUrl(), imageView);
        holder.setText(R.id.item_menu_text, data.getName());

    }
}
