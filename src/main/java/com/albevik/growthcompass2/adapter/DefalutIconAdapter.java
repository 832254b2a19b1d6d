/*
 * Shows one menu cell per IconBean: its name as the text and its drawable resource as the image,
 * bound again whenever a row is recycled.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.IconBean;

import java.util.List;

/** 通用样式图标 */
public class DefalutIconAdapter extends BaseRecyclerViewAdapter<IconBean, BaseViewHolder> {

    public DefalutIconAdapter(List<IconBean> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_home_menu;
    }

    @Override
    public void bindData(BaseViewHolder viewHolder, IconBean item, int position) {
        // The image is set from a resource id the bean supplies, not from a URL, so no network
        // loading happens here.
        viewHolder.setText(R.id.item_menu_text, item.getName());
        viewHolder.setImageResource(R.id.item_menu_logo, item.getImg());
    }


}
