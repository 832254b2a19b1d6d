/*
 * Lists family-school activities in item_family_histroy rows that show only the activity name; the
 * adapter attaches no click listeners of its own.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.FseListBean;

import java.util.List;

public class FamilySchoolHistroyAdapter extends BaseRecyclerViewAdapter<FseListBean, BaseViewHolder> {

    public FamilySchoolHistroyAdapter(List<FseListBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_family_histroy;
    }

    @Override
    public void convert(BaseViewHolder helper, FseListBean item, int position) {
        helper.setText(R.id.tv_title,item.getActivityName());

    }
}
