/*
 * Shows FamilyTypeBean type names as chips and mirrors selection both on screen and in each bean's
 * select flag. The constructor keeps its own reference to the data list, so createItemView reads
 * names from it by position and the selection callbacks write setSelect into the same objects the
 * caller passed in. The callbacks here do not call the super implementations; they only update the
 * bean and restyle the chip.
 */
package com.albevik.growthcompass2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.FamilyTypeBean;
import com.albevik.growthcompass2.widget.flexbox.FlexAdapter;

import java.util.List;

/**
 * @描述 FamilyTypeBean   该类中的内容是对FlexBox的布局进行设置
 */
public class FamilyTypeFlexAdapter extends FlexAdapter<FamilyTypeBean> {
    int selectedPosition = 0;
    /**
     * Same list reference as the one given to super; the callbacks mutate its elements, so the
     * caller can read the selection back from its own list.
     */
    private List<FamilyTypeBean> types;
    public FamilyTypeFlexAdapter(List<FamilyTypeBean> data) {
        super(data);
        this.types = data;
    }

    @Override
    protected View createItemView(ViewGroup parent, int position, FamilyTypeBean bean) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_flex, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.item_home_btn_text);
        // Reads the name from types by position rather than from bean; the empty-string prefix
        // turns a null name into the text "null".
        textView.setText(""+types.get(position).getTypeName());
        // The starting look comes from selectedPosition (0), not from the beans' select flag.
        if (position == selectedPosition){
            textView.setBackgroundResource(R.drawable.shape_text_notice_flex);
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        }else {
            textView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
        }
        return view;
    }

    @Override
    protected void onItemSelected(ViewGroup parent, View itemView, int position) {
        // Records the choice on the bean itself before restyling the chip.
        types.get(position).setSelect(true);
        TextView textView = (TextView) itemView.findViewById(R.id.item_home_btn_text);
        textView.setBackgroundResource(R.drawable.shape_text_notice_flex);
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
    }

    @Override
    protected void onItemDeselected(ViewGroup parent, View itemView, int position) {
        // Clears the flag; the unselected look uses a plain white background colour rather than a
        // drawable.
        types.get(position).setSelect(false);
        TextView textView = (TextView) itemView.findViewById(R.id.item_home_btn_text);
        textView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
    }

    /**
     * Exposes the base getItemAt under a protected name; getItemCount below likewise just
     * delegates.
     */
    protected FamilyTypeBean getItem(int position) {
        return super.getItemAt(position);
    }

    @Override
    protected int getItemCount() {
        return super.getItemCount();
    }
}
