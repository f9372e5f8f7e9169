// Stand-in for the JPush push service's entry point (JPush is not served here and no push service can
// be reached): the calls the app makes at start-up are accepted and do nothing, so no push arrives.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
