/*
 * Shows plain strings as flex chips with the post shapes: shape_text_post_flex and white text for
 * the selected chip, shape_text_post_flex_none and normal text for the rest. The starting
 * selection comes from selectedIndex, which callers may set. Later changes arrive through
 * onSelected and onUnselected, which apply the same looks after the base class has run.
 */
package com.albevik.growthcompass2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.widget.flexbox.FlexAdapter;

import java.util.List;

public class PostFlexAdapter extends FlexAdapter<String> {
    int selectedIndex = 0;

    public PostFlexAdapter(List<String> data) {
        super(data);
    }

    /**
     * Only getView reads this, so it affects chips built after the call; an index outside the list
     * highlights none of them.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    protected View getView(ViewGroup parent, int position, String text) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_flex, parent, false);
        TextView textView = view.findViewById(R.id.item_home_btn_text);
        textView.setText(text);
        if (position == selectedIndex) {
            textView.setBackgroundResource(R.drawable.shape_text_post_flex);
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        } else {
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
            textView.setBackgroundResource(R.drawable.shape_text_post_flex_none);
        }
        return view;
    }

    @Override
    protected void onSelected(ViewGroup parent, View view, int position) {
        super.onSelected(parent, view, position);
        TextView textView = view.findViewById(R.id.item_home_btn_text);
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.shape_text_post_flex);
    }

    @Override
    protected void onUnselected(ViewGroup parent, View view, int position) {
        super.onUnselected(parent, view, position);
        TextView textView = view.findViewById(R.id.item_home_btn_text);
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
        textView.setBackgroundResource(R.drawable.shape_text_post_flex_none);
    }
}
