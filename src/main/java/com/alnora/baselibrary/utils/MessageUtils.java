/*
 * Shows a message as a short toast through ToastUtils.
 */
package com.alnora.baselibrary.utils;

/**
 * 消息提示
 */
public final class MessageUtils {
    public static void showMessage(String message) {
        ToastUtils.showShort(message);
    }
}
