/*
 * Lists the name and value pairs of an exchange detail, one pair per row, with the name in the key
 * view and the value in the value view.
 */
package com.albevik.growthcompass2.adapter.exchange;

import android.text.TextUtils;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ExchangeDetailInfo;

import java.util.List;

/**
 * 兑换详情
 */
public class ExchangeDetailAdapter extends BaseRecyclerViewAdapter<ExchangeDetailInfo, BaseViewHolder> {

    public ExchangeDetailAdapter(List<ExchangeDetailInfo> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_exchange_detail;
    }

    @Override
    public void bindData(BaseViewHolder holder, ExchangeDetailInfo item, int position) {
        // TextUtils.isEmpty is true for both null and "", so a missing name or value shows the
        // fixed placeholder text instead of a blank cell.
        holder.setText(R.id.tv_key, TextUtils.isEmpty(item.getName())?"无":item.getName());
        holder.setText(R.id.tv_value, TextUtils.isEmpty(item.getValue())?"无":item.getValue());
    }
}
