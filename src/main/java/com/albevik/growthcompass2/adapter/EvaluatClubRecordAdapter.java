package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.EvaluatDetail;

import java.util.List;

/**
 * Shows one evaluation detail per row as its date and star count (a double, without a trailing ".0"). For example, a score of 3 shows
 * "获得3颗星".
 */
public class EvaluatClubRecordAdapter extends BaseRecyclerViewAdapter<EvaluatDetail, BaseViewHolder> {

    public EvaluatClubRecordAdapter(List<EvaluatDetail> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_evaluate_record;
    }

    @Override
    public void convert(BaseViewHolder helper, EvaluatDetail item, int position) {
        helper.setText(R.id.tv_time, TimeUtils.toDateString(item.getCreateTime()))
                .setText(R.id.tv_content, "获得"+new java.text.DecimalFormat("0.##").format(item.getScore())+"颗星");
    }
}
