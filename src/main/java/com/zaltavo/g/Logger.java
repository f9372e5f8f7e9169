/*
 * Writes debug and error messages to logcat under one fixed tag.
 */
package com.zaltavo.g;

import android.util.Log;

public class Logger {
	private static final String TAG = "Zaltavo";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}
}
