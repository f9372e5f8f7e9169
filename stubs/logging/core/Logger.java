// Stand-in for an outside logging library (not served here): debug lines go to android.util.Log,
// formatted with String.format when arguments are given.
package logging.core;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void debug(String msg, Object... args) {
        Log.d(TAG, args == null || args.length == 0 ? msg : String.format(msg, args));
    }
}
