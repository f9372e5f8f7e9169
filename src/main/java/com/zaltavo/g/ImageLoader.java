/*
 * The cache is static, so every ImageLoader shares it for the life of the process; entries are
 * only ever added. Each cache miss starts its own thread, so two loads of the same url that
 * overlap both fetch it.
 */
package com.zaltavo.g;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads images by url (http(s), file) with an in-memory cache. load() returns the image at once
 * when it is cached; otherwise it fetches it on a worker thread and hands it, or null when it
 * could not be had, to the callback on the main thread.
 */
public class ImageLoader {

	public interface LoadCallback {
		void onLoaded(Drawable icon);
	}

	/**
	 * Guarded by synchronizing on the map itself, because the calling thread reads it while worker
	 * threads write it.
	 */
	private static final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * Returns a drawable only on a cache hit, and then the callback is not called. A null or empty
	 * url also returns null with no callback, so a null result means "wait for the callback" only
	 * for a non-empty url.
	 */
	public Drawable load(final LoadCallback callback, final String url) {
		if (url == null || url.isEmpty()) {
			return null;
		}
		synchronized (cache) {
			Bitmap cached = cache.get(url);
			if (cached != null) {
				return new BitmapDrawable(context.getResources(), cached);
			}
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				InputStream in = null;
				try {
					in = new URL(url).openStream();
					bitmap = BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					Logger.error("load image failed: " + url + " " + e);
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (Exception ignored) {
						}
					}
				}
				if (bitmap != null) {
					synchronized (cache) {
						cache.put(url, bitmap);
					}
				}
				// Each request gets its own BitmapDrawable over the shared cached Bitmap.
				final Drawable icon = bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Posted to the main looper so the callback can touch views. It runs after
						// a failure too, with null.
						callback.onLoaded(icon);
					}
				});
			}
		}).start();
		return null;
	}
}
