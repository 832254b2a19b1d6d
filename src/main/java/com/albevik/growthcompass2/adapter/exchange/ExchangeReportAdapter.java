/*
 * Shows exchange report statistics, one row per class, with the class name, the exchange count and
 * the transaction count.
 */
package com.albevik.growthcompass2.adapter.exchange;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ExchangeReportInfo;

import java.util.List;

/**
 * 兑换报表统计
 */

public class ExchangeReportAdapter extends BaseRecyclerViewAdapter<ExchangeReportInfo, BaseViewHolder> {
    public ExchangeReportAdapter(List<ExchangeReportInfo> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_exchange_report;
    }

    @Override
    public void bindData(BaseViewHolder holder, ExchangeReportInfo item, int position) {
        holder.setText(R.id.tv_class, item.getClassName());
        // Both counts are turned into text; a bare int would be read as a string resource id.
        holder.setText(R.id.tv_exchange_num, item.getExchangeCount() + "");
        // The transaction count fills the use-number view, so the report's second figure is the
        // number of transactions, not the number of items.
        holder.setText(R.id.tv_use_num, item.getTransactionCount() + "");
    }
}
