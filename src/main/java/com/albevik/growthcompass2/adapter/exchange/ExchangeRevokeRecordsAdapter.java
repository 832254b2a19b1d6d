/*
 * Lists revoked exchange records, showing the class, the student, the article and its credits
 * price on each row of one shared layout.
 */
package com.albevik.growthcompass2.adapter.exchange;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ExchangeBean;

import java.util.List;

/**
 * 兑换撤回记录
 */

public class ExchangeRevokeRecordsAdapter extends BaseRecyclerViewAdapter<ExchangeBean, BaseViewHolder> {
    public ExchangeRevokeRecordsAdapter(List<ExchangeBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_exchange_revoke_record;
    }

    @Override
    public void bindData(BaseViewHolder holder, ExchangeBean item, int position) {
        holder.setText(R.id.tv_class, item.getClassName());
        holder.setText(R.id.tv_name, item.getStudentName());
        holder.setText(R.id.tv_article, item.getExchangeArticleName());
        // Unlike the revoke adapter, which uses a mode, this one always shows the price and never
        // shows a time.
        holder.setText(R.id.tv_price, item.getCreditsPrice() + "");
    }
}
