/*
 * Binds StartGrowupPlanBean entries into item_start_growup_plan tiles with a title, an optional
 * subtitle and a look chosen by level. Level 1 tiles get the shape_text_notice_flex background,
 * white text and no iv_img. Every other level gets shape_text_grownplan, textColor text and a
 * visible iv_img.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.StartGrowupPlanBean;

import java.util.List;

public class StartGrowupPlanAdapter extends BaseRecyclerViewAdapter<StartGrowupPlanBean, BaseViewHolder> {
    public StartGrowupPlanAdapter(List<StartGrowupPlanBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_start_growup_plan;
    }

    @Override
    public void convert(BaseViewHolder holder, StartGrowupPlanBean bean, int position) {
        final TextView itemText = (TextView) holder.getView(R.id.item_home_btn_text);
        final RelativeLayout llView = (RelativeLayout) holder.getView(R.id.rl_view);
        holder.setText(R.id.item_home_btn_text, bean.getTitle());
        // The subtitle is hidden when it is null or empty and shown again otherwise, so a recycled
        // tile does not keep an earlier GONE.
        if (!TextUtils.isEmpty(bean.getSubtitle())) {
            holder.getView(R.id.tv_subtitle).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_subtitle, bean.getSubtitle());
        } else {
            holder.getView(R.id.tv_subtitle).setVisibility(View.GONE);
        }
        // Both branches set the background, text color and image visibility, so a tile's look
        // depends only on the bean it is bound to now.
        if (bean.getLevel() == 1) {
            llView.setBackgroundResource(R.drawable.shape_text_notice_flex);
            itemText.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.getView(R.id.iv_img).setVisibility(View.GONE);

        } else {
            itemText.setTextColor(mContext.getResources().getColor(R.color.textColor));
            llView.setBackgroundResource(R.drawable.shape_text_grownplan);
            holder.getView(R.id.iv_img).setVisibility(View.VISIBLE);

        }
    }
}
