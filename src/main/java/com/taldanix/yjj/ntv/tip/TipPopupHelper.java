/*
 * Keeps one boolean per tip name in the private "tip_popup" preferences file. isShown reads it and
 * defaults to false for a tip never dismissed; dismissTip sets it to true.
 */
package com.taldanix.yjj.ntv.tip;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.tip.key.TipPopupKey;

/**
 * 记住哪些引导提示已经看过（关掉即算看过），存在 SharedPreferences 里，所以每个提示只出现一次。
 */
public class TipPopupHelper {

    private static SharedPreferences prefs() {
        return AppLike.getAppContext().getSharedPreferences("tip_popup", Context.MODE_PRIVATE);
    }

    public static boolean isShown(TipPopupKey key) {
        return prefs().getBoolean(key.getName(), false);
    }

    public static void dismissTip(TipPopupKey key) {
        // apply writes in the background, but a later isShown in the same process already sees
        // true.
        prefs().edit().putBoolean(key.getName(), true).apply();
    }
}
