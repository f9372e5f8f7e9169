/*
 * Shows the service agreement page in a WebView. The layout and toolbar title come from the two
 * overridden getters, and onCreate finds the WebView, applies the settings in initWebView and then
 * loads the agreement page under the stored server URL.
 */
package com.taldanix.yjj.ntv.ui.account;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.AppPrefs;
import com.taldanix.yjj.ntv.ui.base.BaseToolbarActivity;

public class ProtocolActivity extends BaseToolbarActivity {
    /**
     * Evaluated for each screen, so a server URL changed through AppPrefs is used the next time the
     * page opens.
     */
    private String agreementUrl = AppPrefs.getServerUrl() + "/views/ydj/mobile/isp/App/agreement.html?data=1&shownvg=false&needlocation=1";
    private WebView webView;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_protocol;
    }

    public void initWebView() {

        // Renders the page on a hardware layer, with scrollbars drawn over the content instead of
        // taking width.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        //缓存模式如下：
        //LOAD_DEFAULT: 根据cache-control决定是否从网络上取数据。
        //LOAD_NORMAL: API level 17中已经废弃, 从API level 11开始作用同LOAD_DEFAULT模式
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Zoom is off both as built-in controls and through setSupportZoom below, so the page
        // stays at its own scale.
        webView.getSettings().setBuiltInZoomControls(false);
        //设置是否支持多窗口。如果设置为true，主程序要实现onCreateWindow(WebView, boolean, boolean, Message)
        webView.getSettings().setSupportMultipleWindows(true);
        // A wide viewport combined with overview mode makes a page wider than the screen start
        // zoomed out to fit its width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(false);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        //启用或禁用 DOM 存储 API，默认禁用。
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript is enabled and scripts may open windows without a user gesture.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAppCacheEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, a secure page may not load insecure subresources; older versions
            // keep their default behaviour.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    @Override
    public String getTitleText() {
        return "服务协议";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = (WebView) findViewById(R.id.wb_protocol);
        initWebView();
        // initWebView runs before loadUrl so the first load already uses these settings.
        webView.loadUrl(agreementUrl);
    }
}
