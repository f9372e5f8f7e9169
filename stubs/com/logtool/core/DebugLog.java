// Stand-in for an outside debug-log library (not served here): lines go to android.util.Log.
package com.logtool.core;

import android.util.Log;

public class DebugLog {
    public static void print(String msg) {
        Log.d("DebugLog", msg);
    }
}
