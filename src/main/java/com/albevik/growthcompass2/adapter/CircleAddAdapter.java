package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;

/**
 * Grid of text entries with a logo. An empty string is the add slot and gets the curson_btn image.
 */
public class CircleAddAdapter extends BaseRecyclerViewAdapter<String,BaseViewHolder> {


    /**
     * The list starts as null. Rows come from later data set on the base adapter.
     */
    protected CircleAddAdapter() {
        super(null);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_menu;
    }

    @Override
    public void bindData(BaseViewHolder holder, String bean, int position) {
        holder.setText(R.id.item_menu_text,dataList.get(position));
        // Only empty entries show an image. A non-empty entry clears the one a recycled view may
        // still hold.
        if (TextUtils.isEmpty(bean)){
            holder.setImageResource(R.id.item_menu_logo,R.drawable.curson_btn);
        } else {
            holder.setImageResource(R.id.item_menu_logo,0);
        }
    }
}
