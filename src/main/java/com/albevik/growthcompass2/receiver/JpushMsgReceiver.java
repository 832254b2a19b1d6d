/*
 * Forwards JPush tag, tag-check and alias operation results to the PushOperationHandler singleton,
 * then passes each result on to the base receiver. In all three callbacks the handler runs before
 * super, so it sees the result first.
 */
package com.albevik.growthcompass2.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * @Description: 推送消息接收器
 * 通过注册 JPushMessageReceiver 广播接收者
 * 在收到消息时会收到对应的回调。
 */

public class JpushMsgReceiver extends JPushMessageReceiver {
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().handleTagOperatorResult(context,jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        //检查tag在所有已绑定的tag中是否存在
        PushOperationHandler.getInstance().handleCheckTagResult(context,jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().handleAliasOperatorResult(context,jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }
}
