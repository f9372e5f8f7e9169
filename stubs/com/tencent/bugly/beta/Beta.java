// Stand-in for Bugly's Beta (upgrade and hot-fix service), which can't be had here: it keeps its
// settings; an upgrade check finds no server and reports the check as failed; no patch is ever
// downloaded, so there is none to apply.
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.tinker.loader.app.ApplicationLike;

import java.io.File;

public class Beta {
    public static boolean autoInit;
    public static boolean autoCheckUpgrade;
    public static long upgradeCheckPeriod;
    public static int largeIconId;
    public static int smallIconId;
    public static File storageDir;
    public static boolean showInterruptedStrategy;
    public static UpgradeStateListener upgradeStateListener;
    public static DownloadListener downloadListener;
    public static boolean enableHotfix;
    public static boolean canAutoDownloadPatch;
    public static boolean canAutoPatch;
    public static boolean canNotifyUserRestart;
    public static BetaPatchListener betaPatchListener;

    /**
     * Empty here; the real call installs Tinker for hot fixes.
     */
    public static void installTinker(ApplicationLike applicationLike) {
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        if (upgradeStateListener != null) {
            upgradeStateListener.onUpgradeFailed(isManual);
        }
    }

    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }

    /**
     * Only logs; the real call starts installing the APK.
     */
    public static void installApk(File apk) {
        android.util.Log.i("Beta", "install " + apk);
    }

    public static void applyDownloadedPatch() {
    }
}
