/*
 * Test helper that forces a RecyclerView through measure and layout at a fixed 480 by 1600 pixel
 * size so that its rows exist as child views, then either collects row texts or returns one row's
 * view by adapter position. Both readers lay the list out first, so callers never need a layout
 * step of their own.
 */
package com.albevik.growthcompass2.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Test support: the rows a list shows, laid out at phone size. */
final class ListRows {

    private ListRows() {
    }

    /** Lays the list out so that its rows exist as child views. */
    static RecyclerView laidOut(RecyclerView list) {
        // Both specs are EXACTLY, so the list takes this size no matter how its layout params are
        // set.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** The text each row shows in the view with this id (rows off screen or without it are left out). */
    static List<String> texts(RecyclerView list, int id) {
        laidOut(list);
        List<String> texts = new ArrayList<>();
        // Every adapter position is visited, but only those with a bound holder count. For
        // example, with 30 items of which the first 12 fit in 1600 pixels, 12 strings come back.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView text = row == null ? null : (TextView) row.itemView.findViewById(id);
            if (text != null) { // not an empty view
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The row at this position. */
    static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }
}
