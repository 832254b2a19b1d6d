/*
 * Sets up a RecyclerView's layout manager and item decoration through a Builder. The Builder
 * collects the view, a layout manager and a decoration, and build passes them to the private
 * constructor, which applies them to the view at once, falling back to a vertical linear layout
 * when none was chosen. The helper keeps its references so the applied layout manager can be read
 * back.
 */
package com.albevik.growthcompass2.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ItemDecoration;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class RecyclerViewHelper {

    RecyclerView recyclerView;
    LayoutManager layoutManager;
    ItemDecoration itemDecoration;

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    private RecyclerViewHelper(RecyclerView recyclerView, LayoutManager layoutManager, ItemDecoration itemDecoration) {
        this.recyclerView = recyclerView;
        // A null view fails here, before apply would call methods on it.
        if (recyclerView == null) throw new NullPointerException("the Recyclerview must not null");
        this.layoutManager = layoutManager;
        this.itemDecoration = itemDecoration;
        apply();
    }

    private void apply() {
        // With no manager chosen, a LinearLayoutManager built from the view's context is used,
        // which lays items out vertically.
        if (layoutManager == null)
            layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        // addItemDecoration appends, so building twice from one Builder adds the decoration to the
        // view twice.
        if (itemDecoration != null)
            recyclerView.addItemDecoration(itemDecoration);
    }

    public static class Builder {
        RecyclerView recyclerView;
        LayoutManager layoutManager;
        ItemDecoration itemDecoration;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder setLayoutManager(LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        /**
         * Replaces any manager set earlier, so the last call wins. LINEAR ignores spanCount,
         * orientation and reverseLayout, STAGERED ignores reverseLayout, and a null type throws
         * NullPointerException at the switch.
         */
        public Builder setLayoutType(LayoutType type, int spanCount, int orientation, boolean reverseLayout) {
            switch (type) {
                case LINEAR:
                    this.layoutManager = new LinearLayoutManager(recyclerView.getContext());
                    break;
                case GRID:
                    this.layoutManager = new GridLayoutManager(recyclerView.getContext(), spanCount, orientation, reverseLayout);
                    break;
                case STAGERED:
                    this.layoutManager = new StaggeredGridLayoutManager(spanCount, orientation);
                    break;
            }
            return this;
        }

        public Builder useLinearLayout() {
            return setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }

        /**
         * A grid that is never reversed, built through setLayoutType.
         */
        public Builder useGridLayout(int spanCount, int orientation) {
            return setLayoutType(LayoutType.GRID, spanCount, orientation, false);
        }

        public Builder setItemDecoration(ItemDecoration itemDecoration) {
            this.itemDecoration = itemDecoration;
            return this;
        }

        public RecyclerViewHelper build() {
            return new RecyclerViewHelper(recyclerView, layoutManager, itemDecoration);
        }

        /**
         * Does the same as build; each call creates a new helper and applies the settings to the
         * view again.
         */
        public RecyclerViewHelper apply() { return build(); }

    }

    public enum LayoutType {
        LINEAR, GRID, STAGERED
    }
}
