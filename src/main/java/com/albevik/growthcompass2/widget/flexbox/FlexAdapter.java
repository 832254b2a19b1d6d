/*
 * Supplies items and item views to FlexLayout and receives its selection callbacks. The layout
 * reads getCount and getItem, builds each child through createView, which falls through
 * createItemView to getView, and reports selection changes through onItemSelected and
 * onItemDeselected, which forward to the empty hooks onSelected and onUnselected.
 */
package com.albevik.growthcompass2.widget.flexbox;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class FlexAdapter<T> {
    public List<T> items;

    public FlexAdapter(List<T> items) {
        this.items = items;
    }

    protected T getItem(int position) {
        return items.get(position);
    }

    protected int getCount() {
        // A null list counts as zero items, so the layout adds no children.
        return items == null ? 0 : items.size();
    }

    protected T getItemAt(int position) { return items.get(position); }

    protected int getItemCount() { return getCount(); }

    // Subclasses build their views in createItemView or getView.
    protected View createView(ViewGroup parent, int positon, T data) { return createItemView(parent, positon, data); }

    protected View createItemView(ViewGroup parent, int position, T data) { return getView(parent, position, data); }

    protected View getView(ViewGroup parent, int position, T data) { throw new UnsupportedOperationException("override createItemView or getView"); }

    protected void onItemSelected(ViewGroup parent, View view, int position) {
        onSelected(parent, view, position);
    }

    protected void onItemDeselected(ViewGroup parent, View view, int position) {
        onUnselected(parent, view, position);
    }

    protected void onSelected(ViewGroup parent, View view, int position) {
    }

    protected void onUnselected(ViewGroup parent, View view, int position) {
    }
}
