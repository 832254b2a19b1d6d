/*
 * Lists article exchange records, showing for each row the student, the exchanged article and the
 * date the record was created.
 */
package com.albevik.growthcompass2.adapter.exchange;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ExchangeBean;

import java.util.List;

/**
 * 兑换物品记录
 */

public class ExchangeManagerRecordsAdapter extends BaseRecyclerViewAdapter<ExchangeBean, BaseViewHolder> {
    public ExchangeManagerRecordsAdapter(List<ExchangeBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_exchange_manager_record;
    }

    @Override
    public void bindData(BaseViewHolder holder, ExchangeBean item, int position) {
        holder.setText(R.id.tv_student, item.getStudentName());
        holder.setText(R.id.tv_name, item.getExchangeArticleName());
        // Only the date of the creation time is shown. This differs from the balance records,
        // which are formatted down to the minute.
        holder.setText(R.id.tv_time, TimeUtils.toDateString(item.getCreateTime()));
    }
}
