/*
 * Renders GradeBean grades as item_notice_flex chips whose look follows the select flag. Selected
 * chips get the shape_text_notice_flex background with white text; unselected chips get a white
 * background with textColor text. The owning SelectSendeeAdapter toggles the flag and then rebinds
 * this adapter.
 */
package com.albevik.growthcompass2.adapter;

import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.GradeBean;

import java.util.List;

public class SelectSendeeChildAdapter extends BaseRecyclerViewAdapter<GradeBean, BaseViewHolder> {
    public SelectSendeeChildAdapter(List<GradeBean> list) {
        super(list);
    }
    @Override
    public int getLayoutId(int position) {
        return R.layout.item_notice_flex;
    }

    @Override
    public void convert(BaseViewHolder holder, GradeBean bean, int position) {
        final TextView itemText = (TextView) holder.getView(R.id.item_home_btn_text);
        holder.setText(R.id.item_home_btn_text, bean.getGradeName());
        // Both branches set the text color and the background, so a recycled chip never keeps the
        // previous grade's selected style.
        if (bean.isSelect()) {
            itemText.setBackgroundResource(R.drawable.shape_text_notice_flex);
            itemText.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            itemText.setTextColor(mContext.getResources().getColor(R.color.textColor));

            itemText.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

    }
}
