/*
 * Shows courses as multi-select chips whose state lives in each NoticeSelectFlexBean's select
 * flag. createItemView draws from that flag. The selection callbacks flip the flag, restyle the
 * chip and keep selectedNames in step by adding or removing the course name. When constructed with
 * suppressCallback false, each selection is also passed to the OnSelectListener, so a listener has
 * to be set before the first selection; deselection never notifies it.
 */
package com.albevik.growthcompass2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.NoticeSelectFlexBean;
import com.albevik.growthcompass2.widget.flexbox.FlexAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程选择FlexBox
 */

public class NoticeSelectFlexAdapter extends FlexAdapter<NoticeSelectFlexBean> {

    public interface OnSelectListener {
        void onSelected(ViewGroup parent, View itemView, int position);
    }

    //选择多个
    private List<String> selectedNames = new ArrayList<>();
    /**
     * Same list passed to super; the callbacks change its elements in place.
     */
    private List<NoticeSelectFlexBean> beans;
    private OnSelectListener listener;

    /**
     * The default true is always replaced by the constructor argument.
     */
    private boolean suppressCallback = true;

    public NoticeSelectFlexAdapter(List<NoticeSelectFlexBean> data,boolean suppressCallback) {
        super(data);
        this.beans = data;
        this.suppressCallback = suppressCallback;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createItemView(ViewGroup parent, int position, NoticeSelectFlexBean bean) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_flex, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.item_home_btn_text);
        // A null course name shows as the text "null".
        textView.setText("" + beans.get(position).getCourseName());
        if (beans.get(position).isSelect()) {
            textView.setBackgroundResource(R.drawable.shape_text_notice_flex);
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        } else {
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
            textView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        }
        return view;
    }

    @Override
    protected void onItemSelected(ViewGroup parent, View itemView, int position) {
        beans.get(position).setSelect(true);
        TextView textView = (TextView) itemView.findViewById(R.id.item_home_btn_text);
        textView.setBackgroundResource(R.drawable.shape_text_notice_flex);
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        // Names are stored as added, so two courses with the same name add two entries, and one
        // deselection removes only the first match.
        selectedNames.add(beans.get(position).getCourseName());
        // With suppressCallback false, listener must already be set, or this call throws
        // NullPointerException.
        if(!suppressCallback){
            listener.onSelected(parent, itemView, position);
        }
    }

    @Override
    protected void onItemDeselected(ViewGroup parent, View itemView, int position) {
        beans.get(position).setSelect(false);
        TextView textView = (TextView) itemView.findViewById(R.id.item_home_btn_text);
        textView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.textColor));
        selectedNames.remove(beans.get(position).getCourseName());
    }

    /**
     * Delegating wrappers around the base getItemAt and getItemCount.
     */
    protected NoticeSelectFlexBean getItem(int position) {
        return super.getItemAt(position);
    }

    @Override
    protected int getItemCount() {
        return super.getItemCount();
    }
}
