/*
 * Interface for items that supply their own text as a String.
 */
package com.albevik.growthcompass2.callback;

public interface ItemTextProvider {

    /**
     * 获取条目文本
     *
     * @return
     */
    String getItemText();
}
