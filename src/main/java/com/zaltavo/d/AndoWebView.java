/*
 * A WebView whose flags turn local file access on or off. setFlags stores the flags and applies
 * the file-access bit to both file-access settings together, so the two always match.
 */
package com.zaltavo.d;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** The WebView of the web pages. */
public class AndoWebView extends WebView {
	/** the page may read local files (the shell's pages are served from file:// urls) */
	public static final int FLAG_FILE_ACCESS = 16;

	private int flags;

	public AndoWebView(Context context) {
		super(context);
	}

	public void setFlags(int flags) {
		this.flags = flags;
		WebSettings settings = getSettings();
		boolean fileAccess = (flags & FLAG_FILE_ACCESS) != 0;
		settings.setAllowFileAccess(fileAccess);
		settings.setAllowFileAccessFromFileURLs(fileAccess);
	}
}
