/*
 * Lists indexes in item_first_index rows, each showing only the value returned by getZBMC; the
 * adapter attaches no click handling of its own.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.IndexBean;

import java.util.List;

public class FirstIndexAdapter extends BaseRecyclerViewAdapter<IndexBean, BaseViewHolder> {


    public FirstIndexAdapter(List<IndexBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_first_index;
    }

    @Override
    public void convert(BaseViewHolder helper, IndexBean item, int position) {

        helper.setText(R.id.tv_index, item.getZBMC());
    }
}
