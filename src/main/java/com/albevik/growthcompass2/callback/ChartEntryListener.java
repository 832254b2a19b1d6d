package com.albevik.growthcompass2.callback;

import com.github.mikephil.charting.data.Entry;

/**
 * Receives the tapped chart Entry together with its position index.
 */
public interface ChartEntryListener {

    /**
     * 图表点击选择事件
     *
     * @param e
     * @param position
     */
    void onEntrySelected(Entry e, int position);
}
