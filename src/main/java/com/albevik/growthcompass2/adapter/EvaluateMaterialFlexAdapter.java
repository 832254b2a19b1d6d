/*
 * Renders each EvaluateMaterialIndexBean as a text chip in a FlexAdapter-driven layout and
 * switches its look between a selected and an unselected style. createItemView sets the starting
 * look by comparing each position with selectedPosition. onItemSelected and onItemDeselected
 * restyle an already built chip when the base class reports a selection change. Both paths use the
 * same drawable and colour pair, so a chip looks the same whether its state came from creation or
 * from a later callback.
 */
package com.albevik.growthcompass2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.EvaluateMaterialIndexBean;
import com.albevik.growthcompass2.widget.flexbox.FlexAdapter;

import java.util.List;

/**
 * @描述 EvaluateMaterialIndexBean   该类中的内容是对FlexBox的布局进行设置
 */
public class EvaluateMaterialFlexAdapter extends FlexAdapter<EvaluateMaterialIndexBean> {
    /**
     * Only read in createItemView and never changed in this class, so the chip at position 0
     * starts out selected; later changes reach the chips through the callbacks instead.
     */
    int selectedPosition = 0;

    public EvaluateMaterialFlexAdapter(List<EvaluateMaterialIndexBean> data) {
        super(data);
    }

    @Override
    protected View createItemView(ViewGroup parent, int position, EvaluateMaterialIndexBean bean) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_flex, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.item_home_btn_text);
        textView.setText(bean.getName());
        // The matching chip gets the selected drawable with white text; every other chip gets the
        // "none" drawable with the regular text colour.
        if (position == selectedPosition){
            textView.setBackgroundResource(R.drawable.shape_text_post_flex);
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        }else {
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
            textView.setBackgroundResource(R.drawable.shape_text_post_flex_none);
        }
        return view;
    }

    @Override
    protected void onItemSelected(ViewGroup parent, View itemView, int position) {
        // Keeps the base class's selection handling, then repaints this chip with the same
        // selected style createItemView uses.
        super.onItemSelected(parent, itemView, position);
        TextView textView = (TextView) itemView.findViewById(R.id.item_home_btn_text);
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.shape_text_post_flex);
    }

    @Override
    protected void onItemDeselected(ViewGroup parent, View itemView, int position) {
        // Keeps the base handling, then restores the unselected drawable and text colour used in
        // createItemView.
        super.onItemDeselected(parent, itemView, position);
        TextView textView = (TextView) itemView.findViewById(R.id.item_home_btn_text);
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
        textView.setBackgroundResource(R.drawable.shape_text_post_flex_none);
    }
}
