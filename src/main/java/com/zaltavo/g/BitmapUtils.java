/*
 * Converts drawables to bitmaps and back, and recolours bitmaps. Each method returns a new object.
 */
package com.zaltavo.g;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

	/** Draws the drawable, at the size of its bounds, into a new bitmap. */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		Rect bounds = drawable.getBounds();
		// The bounds must not be empty: a drawable never given bounds is 0x0, and createBitmap
		// rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// draw paints inside the bounds, so shifting by -left and -top puts the bounds' corner at
		// the bitmap's origin. For example, bounds (10,10,42,42) give a 32x32 bitmap.
		canvas.translate(-bounds.left, -bounds.top);
		drawable.draw(canvas);
		return bitmap;
	}

	/** A copy of the bitmap in one colour, keeping its shape (alpha). */
	public static Bitmap tintBitmap(Bitmap bitmap, int color) {
		Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(tinted);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// SRC_IN keeps each source pixel's alpha and takes the colour, so a half-transparent pixel
		// becomes the colour at half alpha.
		paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return tinted;
	}

	public static Drawable bitmapToDrawable(Context context, Bitmap bitmap) {
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
