/*
 * Draws ViewfinderView into a 320x480 bitmap with Robolectric's native graphics and checks single
 * pixels. It checks the mask outside the visible box, the grey border, a corner image, a possible
 * result point and the transparent centre. Three draws in a row check that the point shrinks from
 * radius 6 to radius 3 and then is gone. CameraManager.init runs first, because the framing rect
 * is read through CameraManager.get().
 */
package com.google.adzxing.client.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.adzxing.client.android.camera.CameraManager;
import com.google.zxing.ResultPoint;
import com.taldanix.yjj.ntv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The view needs no app start-up: a plain Application hosts it.
@Config(application = Application.class, qualifiers = "w320dp-h480dp-mdpi")
public class ViewfinderViewTest {

    @Test
    public void drawsMaskFrameCornersAndPointsOverTheFramingRect() {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        CameraManager.init(context);
        // 3/4 of the 320 px side, centred: the visible box is inset by 240/8 = 30 left and right
        // and ends 60 above the bottom: x 70..250, y 120..300.
        assertEquals(new Rect(40, 120, 280, 360), CameraManager.get().getFramingRect());

        ViewfinderView view = new ViewfinderView(context, null);
        view.addPossibleResultPoint(new ResultPoint(90, 60));
        Bitmap first = draw(view);
        int mask = res.getColor(R.color.viewfinder_mask);
        int point = res.getColor(R.color.possible_result_points);
        // (10,10) lies above the framing rect; (50,200) is inside it but left of the visible box;
        // (160,350) is inside it but below the visible box. All three show the mask.
        assertEquals(mask, first.getPixel(10, 10));
        assertEquals(mask, first.getPixel(50, 200));
        assertEquals(mask, first.getPixel(160, 350));
        // Each point is one pixel inside the visible box's top or left edge, where the grey border
        // is drawn.
        assertEquals(res.getColor(R.color.ad_color_gray), first.getPixel(160, 121));
        assertEquals(res.getColor(R.color.ad_color_gray), first.getPixel(71, 200));
        assertEquals(0xFF2DBE60, first.getPixel(75, 125)); // the top-left corner image
        assertEquals(point, first.getPixel(130, 180));      // frame.left + x, frame.top + y
        assertEquals(point, first.getPixel(134, 180));      // radius 6
        // (200,250) is inside the visible box and away from the point, so nothing is drawn there.
        assertEquals(0, first.getPixel(200, 250));          // the preview shows through

        // The next frame draws the same point at radius 3, the one after no more.
        Bitmap second = draw(view);
        assertEquals(point, second.getPixel(130, 180));
        // 134 is 4 px from the point's centre: inside radius 6 but outside radius 3.
        assertEquals(0, second.getPixel(134, 180));
        assertEquals(0, draw(view).getPixel(130, 180));
    }

    private static Bitmap draw(ViewfinderView view) {
        // A new transparent bitmap for each frame, so pixels from an earlier draw cannot satisfy a
        // later check.
        Bitmap bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
