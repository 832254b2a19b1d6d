package com.albevik.growthcompass2.callback;

/**
 * Item点击事件
 */

public interface ItemClickListener<T> {
    /**
     * Item点击事件
     *
     * @param item
     */
    void onItemClick(T item, int position);
}
