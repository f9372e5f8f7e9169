// Stand-in for Tinker's installer (Tinker, the hot-fix library, is not served here). Patches cannot
// be loaded in this build: a received patch is reported as not applied and left untouched.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import android.util.Log;

public class TinkerInstaller {
    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        Log.w("Tinker.TinkerInstaller", "patch not applied, this build cannot load patches: " + patchLocation);
    }
}
