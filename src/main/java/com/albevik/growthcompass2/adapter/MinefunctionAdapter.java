/*
 * Fills each function menu row with a title, a logo resource and an optional divider line.
 */
package com.albevik.growthcompass2.adapter;

import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.MineFunctionBean;

import java.util.List;

public class MinefunctionAdapter extends BaseRecyclerViewAdapter<MineFunctionBean, BaseViewHolder> {

    public MinefunctionAdapter(List<MineFunctionBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mine_function;
    }

    @Override
    public void convert(BaseViewHolder holder, MineFunctionBean item, int position) {
        holder.setText(R.id.tv_name,item.getTitle());
        holder.setImageResource(R.id.iv_logo,item.getLogo());

        // The divider is set in both directions on every bind because a recycled row may carry the
        // other state. GONE removes its space instead of just hiding it.
        if(item.isShowLine()){
            holder.getView(R.id.tv_line).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.tv_line).setVisibility(View.GONE);
        }
    }
}
