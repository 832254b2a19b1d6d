/*
 * Shows WheelBean names as flex chips with two looks. The selected chip has white text on the
 * notice shape; the others have normal text on a white background. getView picks the starting look
 * from selectedIndex. onSelected and onUnselected call the base class first and then apply the
 * same two looks, so a chip changed later matches one that was built selected.
 */
package com.albevik.growthcompass2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.widget.flexbox.FlexAdapter;

import java.util.List;

public class NoticeFlexAdapter extends FlexAdapter<WheelBean> {
    /**
     * Position that gets the selected look when views are first built; 0 makes the first chip
     * start selected, and nothing in this class changes it.
     */
    int selectedIndex = 0;

    public NoticeFlexAdapter(List<WheelBean> data) {
        super(data);
    }

    @Override
    protected View getView(ViewGroup parent, int position, WheelBean bean) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_flex, parent, false);
        TextView textView = view.findViewById(R.id.item_home_btn_text);
        textView.setText(bean.getName());
        if (position == selectedIndex) {
            textView.setBackgroundResource(R.drawable.shape_text_notice_flex);
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        } else {
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
            // A plain white background colour takes the place of the drawable shape used for the
            // selected look.
            textView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        }
        return view;
    }

    @Override
    protected void onSelected(ViewGroup parent, View view, int position) {
        super.onSelected(parent, view, position);
        TextView textView = view.findViewById(R.id.item_home_btn_text);
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.shape_text_notice_flex);
    }

    @Override
    protected void onUnselected(ViewGroup parent, View view, int position) {
        super.onUnselected(parent, view, position);
        TextView textView = view.findViewById(R.id.item_home_btn_text);
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
        textView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
    }
}
