/*
 * Reports whether the platform's active network exists and is connected; isNetworkAvailable is an
 * alias.
 */
package com.taldanix.yjj.ntv.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taldanix.yjj.ntv.AppLike;

/**
 * 网络连接状态
 */
public class NetworkUtils {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppLike.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, as in airplane mode, this returns false rather than throwing.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }
}
