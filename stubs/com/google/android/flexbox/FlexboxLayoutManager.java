// Stand-in for flexbox-layout for the support library (not served; the served one is AndroidX-only): a RecyclerView layout manager placing items left to right in wrapping rows, scrolling vertically.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    /** flexWrap: 0 no wrap, 1 wrap. */
    private int flexWrap;
    /** flexDirection: only rows (0) are laid out here. */
    private int flexDirection;
    /** alignItems: 4 stretches the items to their row's height, anything else keeps their own height at the row's top. */
    private int alignItems = 4;
    /** justifyContent: items always start at the left (0). */
    private int justifyContent;
    private int scrollY, contentHeight;

    /**
     * Starts with no wrap, unlike the library, whose context constructor defaults to wrapping
     * rows; call setFlexWrap(1) to wrap.
     */
    public FlexboxLayoutManager(Context context) { }

    public void setFlexWrap(int flexWrap) { this.flexWrap = flexWrap; requestLayout(); }
    /**
     * Stored only; every direction is laid out as rows.
     */
    public void setFlexDirection(int flexDirection) { this.flexDirection = flexDirection; requestLayout(); }
    public void setAlignItems(int alignItems) { this.alignItems = alignItems; requestLayout(); }
    /**
     * Stored only; rows always start at the left.
     */
    public void setJustifyContent(int justifyContent) { this.justifyContent = justifyContent; requestLayout(); }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /** A wrap_content RecyclerView takes the height of the rows. */
    @Override
    public boolean isAutoMeasureEnabled() { return true; }

    /** Lays out all items (the lists are short), rows from the top, shifted up by the scroll offset. */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) { contentHeight = 0; scrollY = 0; return; }
        int left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        View[] views = new View[count];
        int rowStart = 0, x = left, y = getPaddingTop(), rowHeight = 0;
        // Unlike the library, which fills and recycles only the visible rows, every item is bound
        // and placed on each pass.
        for (int i = 0; i <= count; i++) {
            View view = null;
            int w = 0;
            if (i < count) {
                view = recycler.getViewForPosition(i);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                w = getDecoratedMeasuredWidth(view) + margins(view, true);
            }
            if (i == count || (flexWrap == 1 && x > left && x + w > right)) {
                placeRow(views, rowStart, i, y, rowHeight);
                y += rowHeight;
                rowStart = i;
                x = left;
                rowHeight = 0;
            }
            if (view != null) {
                views[i] = view;
                x += w;
                rowHeight = Math.max(rowHeight, getDecoratedMeasuredHeight(view) + margins(view, false));
            }
        }
        contentHeight = y + getPaddingBottom();
        scrollY = Math.max(0, Math.min(scrollY, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollY);
    }

    private void placeRow(View[] views, int from, int to, int top, int rowHeight) {
        int x = getPaddingLeft();
        for (int i = from; i < to; i++) {
            View view = views[i];
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (alignItems == 4) {
                int height = rowHeight - lp.topMargin - lp.bottomMargin;
                view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(Math.max(0, height - (getDecoratedMeasuredHeight(view) - view.getMeasuredHeight())), View.MeasureSpec.EXACTLY));
            }
            int l = x + lp.leftMargin, t = top + lp.topMargin;
            layoutDecorated(view, l, t, l + getDecoratedMeasuredWidth(view), t + getDecoratedMeasuredHeight(view));
            x += getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
        }
    }

    private static int margins(View view, boolean horizontal) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() { return true; }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        int consumed = Math.max(-scrollY, Math.min(dy, max - scrollY));
        scrollY += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
