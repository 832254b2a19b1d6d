/*
 * Renders each string as a flex chip and restyles it when the flex base class reports a selection
 * change. getView inflates the chip and sets its text. onSelected and onUnselected swap the chip's
 * background and text colour on the given view, then pass the item's text to an optional
 * OnItemSelectListener, so callers hear about both selecting and deselecting.
 */
package com.albevik.growthcompass2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.widget.flexbox.FlexAdapter;

import java.util.List;

public class ComprehensiveFlexAdapter extends FlexAdapter<String> {
    /**
     * Optional; while null, selection changes only restyle the chip. It is read at each change, so
     * it can be set before or after the views are built.
     */
    OnItemSelectListener listener;

    public ComprehensiveFlexAdapter(List<String> data) {
        super(data);
    }

    @Override
    protected View getView(ViewGroup parent, int position, String text) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comprehensive_flex, parent, false);
        TextView textView = view.findViewById(R.id.item_home_btn_text);
        textView.setText(text);
        return view;
    }

    @Override
    protected void onSelected(ViewGroup parent, View view, int position) {

        TextView textView = view.findViewById(R.id.item_home_btn_text);
        textView.setBackgroundResource(R.drawable.shape_flex);
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        // The text is looked up by position in the base class's items, so positions must still
        // match the data the views were built from.
        if (listener != null)
            listener.onSelected(items.get(position));
    }

    @Override
    protected void onUnselected(ViewGroup parent, View view, int position) {
        TextView textView = view.findViewById(R.id.item_home_btn_text);
        textView.setBackgroundResource(R.drawable.shape_flex_tran);
        textView.setTextColor(parent.getContext().getResources().getColor(R.color.comprehensive_flex));
        if (listener != null)
            listener.onDeselected(items.get(position));
    }

    public interface OnItemSelectListener {
        void onSelected(String txt);

        void onDeselected(String txt);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
