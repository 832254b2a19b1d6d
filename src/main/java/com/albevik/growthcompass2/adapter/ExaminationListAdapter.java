/*
 * Shows each examination as an item_examination row holding only its exam name; the adapter sets
 * up no click handling of its own.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ExaminationBean;

import java.util.List;

public class ExaminationListAdapter extends BaseRecyclerViewAdapter<ExaminationBean, BaseViewHolder> {


    public ExaminationListAdapter(List<ExaminationBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_examination;
    }

    @Override
    public void convert(BaseViewHolder helper, ExaminationBean item, int position) {
        helper.setText(R.id.tv_name, item.getExamName());
    }
}
