/*
 * Shows each evaluation record as an item_evaluate_record row with its creation date and a star
 * sentence built by plain concatenation, so the score appears in its default string form; a score
 * whose string form is 3 gives "获得3颗星".
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.EvaluatRecordBean;

import java.util.List;

public class EvaluatRecordAdapter extends BaseRecyclerViewAdapter<EvaluatRecordBean.ResultListBean, BaseViewHolder> {

    public EvaluatRecordAdapter(List<EvaluatRecordBean.ResultListBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_evaluate_record;
    }

    @Override
    public void convert(BaseViewHolder helper, EvaluatRecordBean.ResultListBean item, int position) {
        helper.setText(R.id.tv_time, TimeUtils.toDateString(item.getCreateTime()))
                .setText(R.id.tv_content, "获得"+item.getScore()+"颗星");

    }
}
