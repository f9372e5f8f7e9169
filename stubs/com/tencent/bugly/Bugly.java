// Stand-in for Bugly (Tencent's crash report, upgrade and hot-fix service), which can't be had here:
// it keeps the settings it is given and reports nothing anywhere.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {
    private static boolean developmentDevice;

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    /**
     * Only logs; the real init starts crash reporting for appId.
     */
    public static void init(Context context, String appId, boolean isDebug, CrashReport.UserStrategy strategy) {
        android.util.Log.i("Bugly", "crash report and upgrade service not available here; nothing is sent");
    }
}
