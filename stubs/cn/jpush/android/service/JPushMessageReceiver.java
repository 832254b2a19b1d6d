// Stand-in for JPush's JPushMessageReceiver (not served): a receiver whose tag and alias callbacks do nothing unless overridden.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

/**
 * onReceive never calls these callbacks, unlike JPush's receiver, which dispatches results to
 * them.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    /** No push service sends results, so a broadcast carries nothing to hand on. */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
