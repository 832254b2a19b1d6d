/*
 * One shared logger for JPush tag, tag-check and alias callbacks. Each handler turns a
 * JPushMessage into one debug line and adds the outcome text from result. Nothing is stored
 * between calls, so the handlers can be called in any order.
 */
package com.albevik.growthcompass2.receiver;

import android.content.Context;

import com.alnora.baselibrary.utils.LogUtils;

import cn.jpush.android.api.JPushMessage;

/**
 * @Description: 推送标签、别名操作结果处理
 * JpushMsgReceiver 把 JPush 的 tag、tag 检查和 alias 操作结果交给这里，逐条记入日志。
 */

public class PushOperationHandler {

    /**
     * volatile makes the fully built instance visible to other threads once it is assigned; the
     * double-checked locking in getInstance relies on that.
     */
    private static volatile PushOperationHandler instance;

    private PushOperationHandler() {
    }

    public static PushOperationHandler getInstance() {
        if (instance == null) {
            synchronized (PushOperationHandler.class) {
                if (instance == null) {
                    instance = new PushOperationHandler();
                }
            }
        }
        return instance;
    }

    public void handleTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.d("[PushOperationHandler] tags " + jPushMessage.getTags() + result(jPushMessage));
    }

    public void handleCheckTagResult(Context context, JPushMessage jPushMessage) {
        LogUtils.d("[PushOperationHandler] tag " + jPushMessage.getCheckTag() + " bound: "
                + jPushMessage.getTagCheckStateResult() + result(jPushMessage));
    }

    public void handleAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.d("[PushOperationHandler] alias " + jPushMessage.getAlias() + result(jPushMessage));
    }

    private static String result(JPushMessage jPushMessage) {
        // An error code of 0 gives ", success", and any other gives ", failed, errorCode " plus
        // the code. For example, code 5 on alias a1 logs "[PushOperationHandler] alias a1, failed,
        // errorCode 5".
        return jPushMessage.getErrorCode() == 0 ? ", success" : ", failed, errorCode " + jPushMessage.getErrorCode();
    }
}
