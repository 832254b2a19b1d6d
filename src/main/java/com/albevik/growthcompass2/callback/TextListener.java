package com.albevik.growthcompass2.callback;

/**
 * 输入监听事件
 */

public interface TextListener {
    /**
     * 文本被改变事件
     *
     * @param text
     */
    void onTextChanged(String text);
}
