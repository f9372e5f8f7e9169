/*
 * Reads the platform's ANDROID_ID secure setting through the given context's content resolver each
 * time an identifier is requested.
 */
package com.taldanix.yjj.ntv.upgrade;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识：系统的 ANDROID_ID
 */
public class DeviceIdHelper {
    private final Context context;

    public DeviceIdHelper(Context context) {
        this.context = context;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
