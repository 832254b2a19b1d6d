/*
 * Binds each exchangeable article to one row of a single shared layout, showing its picture, name,
 * credit price and remaining stock. The list given to the constructor goes to the base adapter,
 * and getLayoutId returns the same layout for every position.
 */
package com.albevik.growthcompass2.adapter.exchange;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class ExchangeArticliesAdapter extends BaseRecyclerViewAdapter<ExchangeBean, BaseViewHolder> {
    public ExchangeArticliesAdapter(List<ExchangeBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_exchange_articlies;
    }

    @Override
    public void bindData(BaseViewHolder holder, ExchangeBean alreadyDetailItem, int position) {
        ImageView iv_image = holder.getView(R.id.iv_image);
        // The drawable passed last is the one the loader is given to show when the picture cannot
        // be loaded.
        ImageLoadUtils.loadWebImageWithError(mContext, alreadyDetailItem.getPictureUrl(), iv_image, R.drawable.img_spt_big);

        holder.setText(R.id.tv_name, alreadyDetailItem.getName());

        TextView tv_price = holder.getView(R.id.tv_price);
        // The price string resource is a format pattern that is filled with the credits price and
        // then parsed as HTML, so markup in the resource can style part of the price text.
        tv_price.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.exchange_price), alreadyDetailItem.getCreditsPrice())));

        // Remaining stock is shown as a fixed label and a space, followed by the repertory number
        // exactly as it prints.
        holder.setText(R.id.tv_exchange, "剩 " + alreadyDetailItem.getRepertoryNumber());
    }
}
