/*
 * Logs each alias, tag-check and tag operation result callback from the push SDK, then hands it to
 * the JPushMessageReceiver base class. Any handling beyond the log line is the base class's. The
 * log lines carry only the callback name and leave out the contents of the JPushMessage.
 */
package com.taldanix.yjj.ntv.push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i("JPUSH", "onAliasOperatorResult: ");
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i("JPUSH", "onCheckTagOperatorResult: ");
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i("JPUSH", "onTagOperatorResult: ");
        super.onTagOperatorResult(context, jPushMessage);
    }
}
