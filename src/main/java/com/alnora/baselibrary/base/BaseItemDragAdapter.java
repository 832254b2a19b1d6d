/*
 * Adapter base that applies drag moves and swipe removals to its data and forwards them to an
 * ItemTouchCallback. Positions are converted from adapter positions to data indexes by subtracting
 * the header count; with no callback set, moves and swipes do nothing.
 */
package com.alnora.baselibrary.base;

import android.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * 拖拽
 */
public abstract class BaseItemDragAdapter<T, V extends BaseViewHolder> extends BaseRecyclerViewAdapter<T, V> {
    public BaseItemDragAdapter(List<T> data) {
        super(data);
    }

    public interface ItemTouchCallback {
        /**
         * 当item被移动时调用
         *
         * @param oldPos 原来的位置
         * @param newPos 新的位置
         */
        boolean onItemMoved(int oldPos, int newPos);

        /**
         * 当item被侧滑的时候调用
         *
         * @param pos 被侧滑的Item位置
         */
        void onItemSwiped(int pos);
    }

    ItemTouchCallback touchCallback;

    /**
     * 设置ItemTouchCallbackListener
     *
     * @param callback  ItemTouchCallback
     */
    public void setOnItemTouchCallbackListener(ItemTouchCallback callback) {
        touchCallback = callback;
    }

    /** 获得单前ViewHolder 位置 */
    public int getItemPosition(RecyclerView.ViewHolder viewHolder) {
        // For example, adapter position 3 with one header is data index 2.
        return viewHolder.getAdapterPosition() - getHeaderCount();
    }

    /** item 移动 期间调用 */
    public boolean moveItem(RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        if (touchCallback != null) {
            int src = getItemPosition(srcViewHolder);
            int target = getItemPosition(targetViewHolder);
            Collections.swap(data, src, target);
            // Notifies with raw adapter positions, because the RecyclerView counts the headers
            // too.
            notifyItemMoved(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
            return touchCallback.onItemMoved(src, target);
        }
        return false;
    }

    /** 侧滑删除 */
    public void swipeItem(RecyclerView.ViewHolder srcViewHolder) {
        if (touchCallback != null) {
            int viewHolderPosition = getItemPosition(srcViewHolder);
            // The callback runs before remove, so it can still read the item at that index.
            touchCallback.onItemSwiped(viewHolderPosition);
            remove(viewHolderPosition);
        }
    }
}
