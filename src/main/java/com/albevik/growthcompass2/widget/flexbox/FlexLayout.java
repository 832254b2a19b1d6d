/*
 * Wraps FlexboxLayout so that an adapter fills it and clicks drive selection. setAdapter builds
 * one child per item and attaches a click handler carrying that item's position. Each click first
 * notifies the optional ItemClickListener, then updates selection through the adapter's callbacks.
 * When selectMode equals 273, selectedView remembers the last chosen child; in any other mode
 * selectedPositions toggles per position.
 */
package com.albevik.growthcompass2.widget.flexbox;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * 来自FlexBoxLayout封装
 */
public class FlexLayout extends FlexboxLayout {

    FlexAdapter adapter;
    //支持单选和多选，273 为单选，其他值为多选
    int selectMode = 273;

    ItemClickListener itemClickListener;

    /**
     * Holds the positions chosen in multi mode. setDefauleSelect also adds here before setAdapter
     * runs, and a match there makes that child the selectedView.
     */
    Set<Integer> selectedPositions = new HashSet<>();
    View selectedView;

    @IdRes
    int selectedBg;


    public FlexLayout(Context context) {
        super(context);
    }

    public FlexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(FlexAdapter adapter) {
        this.adapter = adapter;
        // Clears old children so that calling setAdapter again rebuilds the layout rather than
        // appending to it.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.createView(this, i, adapter.getItem(i));
            addView(view);
            bindClickListener(view, i);
            // With several preset positions, the last matching child ends up as selectedView, and
            // no selection callback is fired here.
            if (selectedPositions.contains(i)) {
                selectedView = view;
            }
        }
    }

    public void setSelectBg(@IdRes int res) {
        this.selectedBg = res;
    }

    public void setMulitType(int type) {
        this.selectMode = type;
    }

    private void bindClickListener(final View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick((ViewGroup) view.getParent(), position);
                }
                //单选
                if (selectMode == 273) {
                    // The previously selected child is deselected before the new one is selected,
                    // so clicking the same child again deselects and then reselects it.
                    if (selectedView != null) {
                        adapter.onItemDeselected(FlexLayout.this, selectedView, position);
                    }
                    adapter.onItemSelected(FlexLayout.this, view, position);
                    selectedView = view;
                } else {
                    //多选
                    if (selectedPositions.contains(position)) {
                        // Set has only remove(Object), so the int autoboxes to Integer and the
                        // value itself is removed.
                        selectedPositions.remove(position);
                        adapter.onItemDeselected(FlexLayout.this, view, position);
                    } else {
                        selectedPositions.add(position);
                        adapter.onItemSelected(FlexLayout.this, view, position);
                    }

                }
            }
        });
    }

    public void setDefauleSelect(int selectPositon) {
        selectedPositions.add(selectPositon);
    }

    public interface ItemClickListener {
        /**
         * 在适配器中可根据状态实现选中和反选
         */
        void onItemClick(ViewGroup parent, int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
