/*
 * Reads the display width and height in pixels from the application context's display metrics on
 * each call.
 */
package com.taldanix.yjj.ntv.util;

import com.taldanix.yjj.ntv.AppLike;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return AppLike.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppLike.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }
}
