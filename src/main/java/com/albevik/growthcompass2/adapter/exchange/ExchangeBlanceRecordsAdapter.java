/*
 * Shows one row per balance record, with its title, a signed score change and its creation time
 * formatted to the minute.
 */
package com.albevik.growthcompass2.adapter.exchange;

import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.BlanceRecordBean;

import java.util.List;

/**
 * 兑换余额记录
 */

public class ExchangeBlanceRecordsAdapter extends BaseRecyclerViewAdapter<BlanceRecordBean, BaseViewHolder> {

    public ExchangeBlanceRecordsAdapter(List<BlanceRecordBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_blance_records;
    }

    @Override
    public void bindData(BaseViewHolder holder, BlanceRecordBean item, int position) {
        holder.setText(R.id.tv_title, item.getName());

        TextView tv_score = holder.getView(R.id.tv_score);
        // The sign comes only from the change type: type 2 gives a minus and any other type gives
        // a plus. A score change of 10 therefore shows as -10 or +10, with the sign placed in
        // front of whatever the number prints.
        tv_score.setText((item.getChangeType()==2?"-":"+")+item.getScoreChange());

        holder.setText(R.id.tv_time, TimeUtils.toDateMinuteString(item.getCreateTime()));
    }
}
