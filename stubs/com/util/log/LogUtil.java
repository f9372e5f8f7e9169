// Stand-in for an outside log helper (not served here): lines go to android.util.Log under the
// caller's tag.
package com.util.log;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
