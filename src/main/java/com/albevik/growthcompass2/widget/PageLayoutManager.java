/*
 * Lays RecyclerView items out as a horizontally scrolling grid of pages. Positions fill a page row
 * by row before moving to the next page. fill places each visible cell from its page, row and
 * column, shifted left by offsetX. scrollHorizontallyBy moves offsetX and refills.
 * onScrollStateChanged snaps to the nearest page when scrolling goes idle and reports the settled
 * page. Cells take equal shares of the padded width and height.
 */
package com.albevik.growthcompass2.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 横向分页的网格：每页 rows 行 columns 列，按行依次排满一页再排下一页；
 * 滑动停下时对齐到最近的一页，页变化时回调 onPageSelect(页序号，从 0 起)。
 */
public class PageLayoutManager extends RecyclerView.LayoutManager {
    private final int rows;
    private final int columns;
    /**
     * Horizontal scroll distance in px from the start of page 0, kept between 0 and
     * (pageCount-1)*pageWidth.
     */
    private int offsetX;
    /**
     * The last page reported to the listener. It starts at 0, so first settling on page 0 fires
     * nothing.
     */
    private int currentPage;
    /**
     * Kept from onAttachedToWindow so onScrollStateChanged can smooth-scroll to snap.
     */
    private RecyclerView recyclerView;
    private OnPageSelectListener onPageSelectListener;

    public interface OnPageSelectListener {
        void onPageSelect(int position);
    }

    public PageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        this.onPageSelectListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageCount() {
        int perPage = rows * columns;
        // Ceiling division: 9 items at 2x4 per page give 2 pages.
        return (getItemCount() + perPage - 1) / perPage;
    }

    private int rowHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
    }

    /**
     * 高度不固定时按第一项的高度乘以行数（不足一页时按实际行数）
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        View first = recycler.getViewForPosition(0);
        int columnWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
        first.measure(View.MeasureSpec.makeMeasureSpec(columnWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Uses only as many rows as the items fill: 3 items in 4 columns need 1 row, and 10 items
        // would need 3 but are capped at rows.
        int usedRows = Math.min(rows, (state.getItemCount() + columns - 1) / columns);
        int height = first.getMeasuredHeight() * usedRows + getPaddingTop() + getPaddingBottom();
        recycler.recycleView(first);
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            return;
        }
        // Pulls the offset back when the item count shrinks, so a list cut from 4 pages to 2 lands
        // on its last page.
        offsetX = Math.min(offsetX, (pageCount() - 1) * pageWidth());
        // After every child is scrapped, fill sees no attached views and lays out all visible
        // positions afresh.
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
    }

    /**
     * 移走滑出可见区域的项，补上滑入的项
     */
    private void fill(RecyclerView.Recycler recycler) {
        Set<Integer> attached = new HashSet<>();
        // Walks backwards so removing a child does not shift the indexes still to visit.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getDecoratedRight(child) <= 0 || getDecoratedLeft(child) >= getWidth()) {
                removeAndRecycleView(child, recycler);
            } else {
                attached.add(getPosition(child));
            }
        }
        int perPage = rows * columns;
        int columnWidth = pageWidth() / columns;
        int rowHeight = rowHeight();
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / perPage;
            int row = (i % perPage) / columns;
            int column = i % columns;
            // Example: item 11 with 2 rows and 4 columns sits on page 1, row 0, column 3; its left
            // is one page width plus three column widths, minus the scroll offset.
            int left = getPaddingLeft() + page * pageWidth() + column * columnWidth - offsetX;
            // Skips cells wholly off screen and positions that survived the removal pass, so no
            // view is added twice.
            if (left + columnWidth <= 0 || left >= getWidth() || attached.contains(i)) continue;
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, getWidth() - columnWidth, getHeight() - rowHeight);
            int top = getPaddingTop() + row * rowHeight;
            layoutDecoratedWithMargins(child, left, top, left + columnWidth, top + rowHeight);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, (pageCount() - 1) * pageWidth());
        // Clamps the scroll so offsetX stays in range; at offset 50, a dx of -80 consumes only
        // -50.
        int consumed = Math.max(-offsetX, Math.min(dx, max - offsetX));
        offsetX += consumed;
        offsetChildrenHorizontal(-consumed);
        fill(recycler);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || pageWidth() <= 0) return;
        // Rounds to the nearest page. Example: width 1000 and offset 1600 give page 2, so it
        // smooth-scrolls 400 more; when that scroll goes idle the offset matches and page 2 is
        // reported.
        int page = Math.round((float) offsetX / pageWidth());
        int target = page * pageWidth();
        if (target != offsetX && recyclerView != null) {
            recyclerView.smoothScrollBy(target - offsetX, 0);
        } else if (page != currentPage) {
            currentPage = page;
            if (onPageSelectListener != null) onPageSelectListener.onPageSelect(page);
        }
    }
}
