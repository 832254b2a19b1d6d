/*
 * Renders plain strings as single-choice chips. The chip at selectedPosition is highlighted when
 * the views are created. After that, the base FlexAdapter's selection and deselection callbacks
 * restyle existing chips directly. setSelectedPosition only changes which chip createItemView
 * draws as selected, so it takes effect only for views built after the call.
 */
package com.albevik.growthcompass2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.widget.flexbox.FlexAdapter;

import java.util.List;

/**
 * @描述 NoticeFlexAdapter2   该类中的内容是对FlexBox的布局进行设置
 */

public class NoticeFlexAdapter2 extends FlexAdapter<String> {
    /**
     * Defaults to 0, so the first string starts highlighted.
     */
    int selectedPosition = 0;

    public NoticeFlexAdapter2(List<String> data) {
        super(data);

    }

    /**
     * Does not repaint existing chips; it only affects chips created afterwards.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected View createItemView(ViewGroup parent, int position, String level) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_flex, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.item_home_btn_text);
        textView.setText(level);
        // The selected chip uses the notice drawable and white text; the others get a plain white
        // background colour.
        if (position == selectedPosition){
            textView.setBackgroundResource(R.drawable.shape_text_notice_flex);
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        }else {
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
            textView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        }
        return view;
    }

    @Override
    protected void onItemSelected(ViewGroup parent, View itemView, int position) {
        // Keeps the base behaviour, then applies the same selected style as createItemView.
        super.onItemSelected(parent, itemView, position);
        TextView textView = (TextView) itemView.findViewById(R.id.item_home_btn_text);
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.shape_text_notice_flex);

    }

    @Override
    protected void onItemDeselected(ViewGroup parent, View itemView, int position) {
        // Reverts to the unselected style; because the background is set as a colour, the drawable
        // shape is dropped.
        super.onItemDeselected(parent, itemView, position);
        TextView textView = (TextView) itemView.findViewById(R.id.item_home_btn_text);
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
        textView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
    }
}
