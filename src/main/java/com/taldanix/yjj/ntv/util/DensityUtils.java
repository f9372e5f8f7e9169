/*
 * Converts dp to whole pixels, rounding half up; for example, 3 dp at density 1.5 gives 5.
 */
package com.taldanix.yjj.ntv.util;

import com.taldanix.yjj.ntv.AppLike;

/**
 * dp 与像素换算
 */
public class DensityUtils {

    public static int dpToPx(float dp) {
        float density = AppLike.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
