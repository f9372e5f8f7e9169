/*
 * Reads app and device facts through AppLike's application context: the manifest version, a
 * User-Agent string built from it, whether a package is installed, and whether this app's process
 * is in the foreground.
 */
package com.taldanix.yjj.ntv.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.taldanix.yjj.ntv.AppLike;

import java.util.List;

/**
 * 应用及客户端信息
 */
public class AppConfig {

    /**
     * 应用版本名（清单的 versionName）
     */
    public static String getAppVersion() {
        Context context = AppLike.getAppContext();
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing package and a null versionName both become an empty string, so callers
            // never see null.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 请求头 User-Agent：应用版本与系统、机型
     */
    public static String getUserAgent() {
        // Example: version 1.2.0 on Android 9 with model M gives ISP/1.2.0 (Android 9; M).
        return "ISP/" + getAppVersion() + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static String getClientInfo() {
        return getUserAgent();
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // Only whether the lookup succeeds matters; the returned package info is discarded.
            AppLike.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 本应用的进程是否在前台
     */
    public static boolean isAppOnTop() {
        Context context = AppLike.getAppContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list is treated as not being in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Matches only the process named after the package, so any other processes of this app
            // are not considered.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
