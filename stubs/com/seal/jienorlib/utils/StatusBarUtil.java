// Stand-in for a helper of an outside library (jienorlib, not served here): status bar colour and
// translucency. The boolean each caller passes says whether the content keeps clear of the status
// bar (its first view fits the system windows) or is drawn beneath it.
package com.seal.jienorlib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    public static void setStatusBarColorDefault(Activity activity, int color, boolean fitSystemWindows) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setFitsSystemWindows(activity, fitSystemWindows);
    }

    public static void setStatusBarTranslucent(Activity activity, boolean fitSystemWindows) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        setFitsSystemWindows(activity, fitSystemWindows);
    }

    private static void setFitsSystemWindows(Activity activity, boolean fit) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fit);
        }
    }
}
