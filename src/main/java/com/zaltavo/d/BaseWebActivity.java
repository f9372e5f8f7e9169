/*
 * Activity that shows a web page under a custom title bar. onCreate inflates the layout, finds the
 * bar's three texts and the content layout, and creates an empty WebViewContainer. The container
 * holds no WebView until setWebView is called, and loadUrl and callJs need one. The left title
 * text and handleTabBack both lead to goBack, which steps back through the page history and
 * finishes the activity once there is none left.
 */
package com.zaltavo.d;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zaltavo.activities.R;
import com.zaltavo.e.JsResult;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/** A web page under a title bar; the page's JavaScript is called back through callJs. */
public class BaseWebActivity extends Activity {

	/** Holds the page's WebView and sets it up. */
	public static class WebViewContainer {
		private WebView webView;

		/**
		 * Must be called before init; init, loadUrl and callJs all use the WebView set here.
		 */
		public void setWebView(WebView webView) {
			this.webView = webView;
		}

		public void init() {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
			// links open in the page itself, so that the back key goes back through them
			webView.setWebViewClient(new WebViewClient());
		}

		public View getView() {
			return webView;
		}

		public WebView getWebView() {
			return webView;
		}
	}

	protected ViewGroup contentLayout;
	protected WebViewContainer webViewContainer;
	private View titleBar;
	private TextView titleLeft, titleText, titleRight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set, so this comes first; the
		// layout's own bar takes the place of the system title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adwebpage);
		titleBar = findViewById(R.id.ad_title_bar);
		titleLeft = (TextView) findViewById(R.id.ad_title_left);
		titleText = (TextView) findViewById(R.id.ad_title_text);
		titleRight = (TextView) findViewById(R.id.ad_title_right);
		contentLayout = (ViewGroup) findViewById(R.id.ad_content_layout);
		webViewContainer = new WebViewContainer();
		titleLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	}

	/** "a=1&b=2" to {a=1, b=2}, values url-decoded. */
	public HashMap<String, String> parseParams(String params) {
		HashMap<String, String> kv = new HashMap<String, String>();
		// Only the first '=' splits a pair, so "q=x=y" gives q -> "x=y". Pairs with no '=' or with
		// an empty key are skipped, so "a=1&=2&b" gives {a=1}. A later duplicate key overwrites an
		// earlier one.
		for (String pair : params.split("&")) {
			int eq = pair.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			String value = pair.substring(eq + 1);
			try {
				value = URLDecoder.decode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			kv.put(pair.substring(0, eq), value);
		}
		return kv;
	}

	public void goBack() {
		WebView webView = webViewContainer.getWebView();
		// If no WebView has been set yet, the back action finishes the activity.
		if (null != webView && webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	public void setPageTitle(String title) {
		titleText.setText(title);
	}

	/** Shows the title bar with these texts (null: that part hidden); a null title hides the bar. */
	protected void setTitleBar(String left, String title, String right) {
		// Hiding returns early, so the left and right texts keep their previous text and
		// visibility.
		if (null == title) {
			titleBar.setVisibility(View.GONE);
			return;
		}
		titleBar.setVisibility(View.VISIBLE);
		titleLeft.setVisibility(null == left ? View.GONE : View.VISIBLE);
		titleLeft.setText(left);
		titleRight.setVisibility(null == right ? View.GONE : View.VISIBLE);
		titleRight.setText(right);
		setPageTitle(title);
	}

	/** Shows again the page that the web view went back to: its title in the title bar. */
	protected void loadPage(String pageTitle) {
		setPageTitle(pageTitle);
	}

	protected void loadUrl(String url) {
		webViewContainer.getWebView().loadUrl(url);
	}

	/** Calls the page's function with the result, e.g. Zaltavo.onPageResume({"code":"1",...}). */
	protected void callJs(String function, JsResult result) {
		// The JSON text is placed as the argument, so the page function receives an object. For
		// example, callJs("f", new JsResult("1","ok","d")) runs
		// f({"code":"1","msg":"ok","data":"d"}). The null callback discards the return value.
		webViewContainer.getWebView().evaluateJavascript(function + "(" + result.toJson() + ")", null);
	}

	/** The back key on a page inside the tab shell: back through its pages, then out of the shell. */
	protected void handleTabBack() {
		goBack();
	}
}
