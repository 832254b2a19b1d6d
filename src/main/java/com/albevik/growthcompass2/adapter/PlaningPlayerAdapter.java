package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.PlayerBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

/**
 * Reuses the home menu layout; item_menu_logo must be a CircleImageView there, or the cast below
 * throws.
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
        CircleImageView imageView = (CircleImageView) holder.getView(R.id.item_menu_logo);
        ImageLoadUtils.loadHeadImage(mContext, data.getPhotoUrl(), imageView);
        holder.setText(R.id.item_menu_text, data.getName());

    }
}
