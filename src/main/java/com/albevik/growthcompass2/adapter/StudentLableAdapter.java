/*
 * Lists labels a student has earned, showing each label's name and its creation time followed by a
 * suffix. formatTime formats the time, appends two tabs and a two-character suffix, and colours
 * only that suffix.
 */
package com.albevik.growthcompass2.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.LableBean;

import java.util.List;

public class StudentLableAdapter extends BaseRecyclerViewAdapter<LableBean, BaseViewHolder> {


    public StudentLableAdapter(List<LableBean> data) {
        super(data);
    }

    /**
     * Delegates unchanged to the base count.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_lable;
    }

    @Override
    public void convert(BaseViewHolder holder, LableBean bean, int position) {
        holder.setText(R.id.item_lable_name,bean.getGrowthName());
        TextView textView= (TextView) holder.getView(R.id.item_lable_time);
        textView.setText(formatTime(bean.getCreateTime()));

    }


    private SpannableString formatTime(String time) {
        String origin=TimeUtils.format(time)+"\t\t获得";
        SpannableString sb = new SpannableString(origin);
        // The span covers the last two characters, which are exactly the suffix; changing the
        // suffix's length requires changing this offset as well.
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#f1a400")),origin.length()-2,origin.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
