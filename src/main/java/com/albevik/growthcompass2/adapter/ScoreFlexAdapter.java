/*
 * Shows a list of Double scores as single-choice chips, drawing the one at selectedPosition with
 * the score drawable when the views are created. After that, the base FlexAdapter's selection
 * callbacks restyle chips directly, calling the super handlers first. setSelectedPosition affects
 * only chips created after it is called.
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
 * description 该类的内容是对Flex进行布局设置
 */

public class ScoreFlexAdapter extends FlexAdapter<Double> {
    /**
     * Starts at 0, so the first score is highlighted initially.
     */
    int selectedPosition = 0;

    public ScoreFlexAdapter(List<Double> data) {
        super(data);
    }


    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected View createItemView(ViewGroup parent, int position, Double score) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_flex, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.item_home_btn_text);
        // Uses Double's string form, so 5 shows as "5.0", and a null entry shows as "null".
        textView.setText(score+"");
        // The selected chip gets shape_score and white text; the others get a white background
        // colour and the normal text colour.
        if (position == selectedPosition){
            textView.setBackgroundResource(R.drawable.shape_score);
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        }else {
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
            textView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        }
        return view;
    }

    @Override
    protected void onItemSelected(ViewGroup parent, View itemView, int position) {
        // Keeps the base handling, then applies the same selected style as createItemView.
        super.onItemSelected(parent, itemView, position);
        TextView textView = (TextView) itemView.findViewById(R.id.item_home_btn_text);
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.shape_score);

    }

    @Override
    protected void onItemDeselected(ViewGroup parent, View itemView, int position) {
        // Keeps the base handling, then restores the unselected colours.
        super.onItemDeselected(parent, itemView, position);
        TextView textView = (TextView) itemView.findViewById(R.id.item_home_btn_text);
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
        textView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
    }
}
