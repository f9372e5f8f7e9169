/*
 * Keeps one shared instance, made by init and read back by get, that turns the screen size into
 * the framing rectangle. The rectangle is worked out on the first getFramingRect call and then
 * kept, so init must come first and later changes to the display metrics do not move it.
 */
package com.google.adzxing.client.android.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * The device wrapper that the scanner views share. It knows the screen size and works out from it
 * the framing rectangle: the part of the preview, centred on the screen, that the scanner reads.
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private Rect framingRect;

    /**
     * Initializes this static object with the Context of the calling Activity.
     */
    public static void init(Context context) {
        // Only the first call creates the instance; later calls keep the first context and ignore
        // the one they pass.
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    /**
     * Gets the CameraManager singleton, or null before init(Context).
     */
    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * The square, three quarters of the screen's shorter side, centred on the screen.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Integer division truncates both the three-quarter size and the half offsets.
            // Example: 1080 by 1920 gives side 810, left 135 and top 555, so the rectangle is
            // (135, 555, 945, 1365).
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 4;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }
}
