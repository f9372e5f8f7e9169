/*
 * Builds intents that open the dialer with a number filled in, or that start keyword navigation in
 * two map apps. Nothing is started here; callers launch the intents themselves.
 */
package com.taldanix.yjj.ntv.util;

import android.content.Intent;
import android.net.Uri;

/**
 * 拨号与地图导航的 Intent
 */
public class CallIntents {

    /**
     * 打开拨号盘并填好号码，由用户自己拨出
     */
    public static Intent buildDialIntent(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets the intent be started from a non-activity context, such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * buildCallIntent, createCallIntent and dialIntent all return the same dial intent, never a
     * direct call.
     */
    public static Intent buildCallIntent(String phone) {
        return buildDialIntent(phone);
    }

    public static Intent createCallIntent(String phone) {
        return buildDialIntent(phone);
    }

    public static Intent dialIntent(String phone) {
        return buildDialIntent(phone);
    }

    /**
     * 高德地图按地址导航
     */
    public static Intent amapNavIntent(String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("androidamap://keywordNavi?sourceApplication=ntv&style=2&keyword=" + Uri.encode(address)));
        // Pinning the package means the intent resolves only to that app. Callers can check
        // whether it is installed first with AppConfig.isAppInstalled.
        intent.setPackage("com.autonavi.minimap");
        return intent;
    }

    /**
     * 百度地图按地址导航
     */
    public static Intent baiduNavIntent(String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("baidumap://map/navi?query=" + Uri.encode(address)));
        intent.setPackage("com.baidu.BaiduMap");
        return intent;
    }
}
