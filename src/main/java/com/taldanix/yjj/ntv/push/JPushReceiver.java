/*
 * Handles broadcasts from the push service by comparing the intent action with fixed action
 * strings and taking one branch per action. A custom message whose text is exactly "fetch log"
 * starts a log upload. Any other custom message is parsed from JSON into a Messages.DataBean and
 * posted on the default EventBus as a MessageEvent. Tapping a notification opens HomeActivity and
 * passes on the push extras, while the other actions are only logged. An exception thrown in any
 * branch is caught and logged, and is not rethrown.
 */
package com.taldanix.yjj.ntv.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.taldanix.yjj.ntv.signalR.bean.Messages;
import com.taldanix.yjj.ntv.signalR.event.MessageEvent;
import com.taldanix.yjj.ntv.skyeye.LogUploader;
import com.taldanix.yjj.ntv.ui.home.HomeActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {

    /**
     * The bundle argument is not read; the call passes only the context and a false flag to
     * LogUploader.upload.
     */
    private void uploadLog(Context context, Bundle bundle) {
        LogUploader.upload(context,false);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // An exception from any branch ends up in the catch below and is only logged, so the
        // broadcast is dropped silently. Malformed JSON in a custom message is one example.
        try {
            Bundle bundle = intent.getExtras();

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                Log.d("jpush", "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                String msg = bundle.getString("cn.jpush.android.MESSAGE");
                Log.d("jpush", "[MyReceiver] 接收到推送下来的自定义消息: " + msg);
                // The match is exact and case-sensitive, and every other text goes to the JSON
                // branch; for example "Fetch log" would be handed to Gson.
                if (msg.equals("fetch log")) {
                    uploadLog(context, bundle);
                } else {
                    Gson gson = new Gson();
                    // Gson skips transient fields, so type, handleType and handleStatus on the
                    // result keep their defaults (null, 0, 0) whatever the payload holds.
                    Messages.DataBean message = gson.fromJson(msg, Messages.DataBean.class);
                    // Only subscribers registered on the default EventBus get the message.
                    EventBus.getDefault().post(new MessageEvent(message));

                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d("jpush", "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d("jpush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d("jpush", "[MyReceiver] 用户点击打开了通知");

                //打开自定义的Activity

                Intent i = new Intent(context, HomeActivity.class);
                i.putExtras(bundle);
                // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP
                // reuses an existing HomeActivity in the task and closes any activities above it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d("jpush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // If the extra is missing the state reads as false.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w("jpush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d("jpush", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }

        } catch (Exception e) {
            Log.e("jpush", "onReceive: ", e);
        }

    }
}
