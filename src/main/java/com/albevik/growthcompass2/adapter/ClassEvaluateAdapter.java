/*
 * Lists WheelBean entries as item_class_evaluate rows, each showing only the entry's name.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.custom.WheelBean;

import java.util.List;

public class ClassEvaluateAdapter extends BaseRecyclerViewAdapter<WheelBean, BaseViewHolder> {
    public ClassEvaluateAdapter(List<WheelBean> itemList) {
        super(itemList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_class_evaluate;
    }

    @Override
    public void bindData(BaseViewHolder holder, WheelBean bean, int position) {
        // The name goes into the view with id tv_time; this adapter binds no time value there.
        holder.setText(R.id.tv_time, bean.getName());
    }

}
