/*
 * Lists a user's exchange records, giving each row a time, an article name, a count and a price
 * text. A mode chosen through setDataWithMode decides the colour scheme of every row.
 */
package com.albevik.growthcompass2.adapter.exchange;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ExchangeBean;

import java.util.List;

/**
 * 兑换记录适配器
 */
public class ExchangeRecordAdapter extends BaseRecyclerViewAdapter<ExchangeBean, BaseViewHolder> {

    /**
     * This is read on every bind. It stays 0 until setDataWithMode changes it.
     */
    int mode = 0;

    public ExchangeRecordAdapter(List<ExchangeBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_exchange_record;
    }

    /**
     * The argument order is the list first and then the mode, which is the reverse of the revoke
     * adapter's method of the same name.
     */
    public void setDataWithMode(@NonNull List<ExchangeBean> data, int mode) {
        // The mode is stored before the base setData so that rows bound for the new list use the
        // new colours.
        this.mode = mode;
        super.setData(data);
    }

    @Override
    public void bindData(BaseViewHolder holder, ExchangeBean item, int position) {
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_count = holder.getView(R.id.tv_count);
        TextView tv_price = holder.getView(R.id.tv_price);
        tv_time.setText(TimeUtils.toDateString(item.getCreateTime()));
        tv_name.setText(item.getExchangeArticleName());
        tv_count.setText(item.getChangeNumber() + "");
        // The price uses the bean's preformatted string rather than the numeric credits price.
        tv_price.setText(item.getCreditsPriceStr() + "");

        int color;
        // In mode 0 the price gets its own exchange accent colour while the other texts use the
        // normal colour. Any other mode paints all four texts, the price included, in the light
        // colour.
        if (mode == 0) {
            color = mContext.getResources().getColor(R.color.textColor);
            tv_price.setTextColor(mContext.getResources().getColor(R.color.yellow_exchange));
        } else {
            color = mContext.getResources().getColor(R.color.textColorLight);
            tv_price.setTextColor(color);
        }

        // Colours are set on every bind so that a recycled holder does not keep the scheme of an
        // earlier mode.
        tv_time.setTextColor(color);
        tv_name.setTextColor(color);
        tv_count.setTextColor(color);
    }
}
