/*
 * Compresses a bitmap to JPEG at quality 80 and returns it as Base64; NO_WRAP keeps the text on a
 * single line.
 */
package com.zaltavo.a;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/** Images handed to the web pages: JPEG, Base64 text. */
public class ImageEncoder {

	public static String encode(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
