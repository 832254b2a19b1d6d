/*
 * Handles JPush broadcasts. It logs every intent with its extras and, when the user opens a
 * notification, parses the notification's JSON extra into a ReceiverBean and starts the matching
 * screen. onReceive dispatches on the intent action, and printBundle builds the log text.
 * startNotificationActivity picks HomeworkActivity or WebActivity from the model codes and the
 * cached user's type. Custom messages are routed to processCustomMessage.
 */
package com.albevik.growthcompass2.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.growthcompass2.bean.response.ReceiverBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.HomeworkActivity;
import com.albevik.growthcompass2.ui.WebActivity;
import com.albevik.growthcompass2.utils.ParamJoiner;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class JpushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // printBundle runs before any action check, so the log line covers every broadcast,
        // including unhandled actions.
        LogUtils.d("[JpushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // The registration id is only logged and is not stored here.
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtils.d("[JpushReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtils.d("[JpushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            processCustomMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.d("[JpushReceiver] 接收到推送下来的通知");
            // Bundle.getInt returns 0 when the id is absent, so a missing id is logged as 0.
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtils.d("[JpushReceiver] 接收到推送下来的通知的ID: " + notificationId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.d("[JpushReceiver] 用户点击打开了通知");
            //打开自定义的Activity
            startNotificationActivity(context, intent);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtils.d("[JpushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // A missing connection extra defaults to false, which is logged as disconnected.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtils.d("[JpushReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            LogUtils.d("[JpushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 打开通知界面
     * @param context
     * @param intent
     */
    public void startNotificationActivity(Context context, Intent intent) {
        // EXTRA_EXTRA holds the notification's JSON extras. The data is parsed into a
        // ReceiverBean, and the empty check below decides whether any screen is started.
        String data=intent.getExtras().getString(JPushInterface.EXTRA_EXTRA);
        ReceiverBean receiverBean=ReceiverBean.objectFromData(data);
        // The user can be null when none is stored. Only the task branch checks this, because it
        // is the only branch that reads the user.
        UserBean user = DataSupport.findLast(UserBean.class);
        Class c=null;
        if (!TextUtils.isEmpty(data)) {
            Intent launchIntent = new Intent();
            Bundle bundle = new Bundle();
            // Model codes are matched by suffix, so any code ending in "TaskManagement" selects
            // this branch. Only userType 3 gets HomeworkActivity with workType 2; any other user
            // leaves c null, and nothing is started.
            if (!TextUtils.isEmpty(receiverBean.getModelCode())&&receiverBean.getModelCode().endsWith("TaskManagement")){
                if (user != null && user.getUserType()==3){
                    bundle.putInt("workType",2);
                    c= HomeworkActivity.class;
                }
            }else if (!TextUtils.isEmpty(receiverBean.getModelCode())&&receiverBean.getModelCode().endsWith("CampusOffice")
                    &&!TextUtils.isEmpty(receiverBean.getSecondModelCode())&&receiverBean.getSecondModelCode().endsWith("SchoolNotification")){//校务公告
                // The content id is joined into the request parameter under the key "id", and the
                // screen loads the bundled local asset page given in "url".
                bundle.putString("request", ParamJoiner.joinParams(new String[]{"id"},
                        new String[]{receiverBean.getContentId()}));
                bundle.putString("url", "file:///android_asset/html/views/InformationDetail.html");
                c=WebActivity.class;
            }
            // no target screen for this notification
            if (c != null) {
                launchIntent.setClass(context,c);
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
                // non-activity context. CLEAR_TOP removes any activities above an existing
                // instance of the target in its task.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchIntent.putExtras(bundle);
                context.startActivity(launchIntent);
            }
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Int and boolean extras need their typed getters, because Bundle.getString returns
            // null for values of another type.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty JSON extra is logged and skipped, so that key adds nothing to the
                // returned text.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    LogUtils.d("This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    LogUtils.d(json);
                    LogUtils.json(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    // Each JSON field becomes its own line under the outer key, in the form "key,
                    // value: [field - value]", with optString giving "" for null fields.
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On a parse failure only the error is logged; the loop moves on to the
                    // remaining keys.
                    Log.e("JPush", "Get message extra JSON error!");
                }

            } else {
                // Every other extra is read as a string, which gives null for non-string values.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Reads the message body and its JSON extras from the bundle; nothing further is done with
     * them in this method.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
    }
}
