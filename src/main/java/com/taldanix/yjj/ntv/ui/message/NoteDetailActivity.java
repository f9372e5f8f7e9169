/*
 * Shows one note. The title, publisher and time come from the launching intent, and the body is
 * fetched by id from SignalRClient and rendered in a WebView. onCreate binds views with
 * ButterKnife, then initData reads the extras and configures the WebView, and only then does init
 * request the body. That order means the settings are in place before any HTML loads. The fetched
 * body parts are joined and wrapped in a fixed HTML page.
 */
package com.taldanix.yjj.ntv.ui.message;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.signalR.SignalRClient;
import com.taldanix.yjj.ntv.signalR.bean.Messages;
import com.taldanix.yjj.ntv.signalR.bean.NoteBody;
import com.taldanix.yjj.ntv.ui.base.ToolbarActivity;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class NoteDetailActivity extends ToolbarActivity {

    @BindView(R.id.tv_note_title)
    TextView noteTitle;
    @BindView(R.id.publisher_name)
    TextView publisherName;
    @BindView(R.id.tv_publish_time)
    TextView publisherTime;
    @BindView(R.id.wv_content)
    WebView wv_content;

    private List<Messages.DataBean> messages = new ArrayList<>();
    /**
     * Taken from the "fid" extra; it is the key for the body request.
     */
    private String noteId;
    /**
     * content holds the complete HTML page and bodyText the joined body fragments. bodyText starts
     * empty.
     */
    private String content, bodyText = "";
    private void init() {
        loadContent();
    }

    private void loadContent() {
        SignalRClient.getNoteBody(noteId)
                .subscribe(new Action1<List<NoteBody>>() {
                    @Override
                    public void call(List<NoteBody> noteBodies) {
                        // A null list leaves the WebView unchanged. An empty list still loads the
                        // template, with an empty body.
                        if (noteBodies != null) {
                            // Reset first so that a later emission does not append to the previous
                            // body. The parts are then joined in list order.
                            bodyText = "";
                            for (NoteBody noteBody : noteBodies) {
                                bodyText += noteBody.getContent();
                            }

                            // The style rules remove default padding and margins and show images
                            // as centred blocks at 90% width. The viewport meta fixes the scale at
                            // 1 and disables user zoom.
                            content = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"\n" +
                                    "        \"http://www.w3.org/TR/html4/loose.dtd\">\n" +
                                    "<html>\n" +
                                    "<head>\n" +
                                    "    <meta name=\"format-detection\" content=\"telephone=no\" />\n" +
                                    "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                                    "    <meta name=\"viewport\" content=\"initial-scale=1,maximum-scale=1, user-scalable=no\" />\n" +
                                    "\n" +
                                    "    <style>\n" +
                                    "\t*{padding:0;margin:0}\n" +
                                    "\timg{width:90%; margin:10px auto; text-align:center; line-height:0;display:block;}\n" +
                                    "</style>\n" +
                                    "\n" +
                                    "</head>\n" +
                                    "<body>\n" + bodyText + "</body>\n" +
                                    "</html>";
                            // Loads the string as UTF-8 HTML, with no base URL and no history URL.
                            wv_content.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        // Errors are shown as a toast on the UI thread.
                        NoteDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(NoteDetailActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    private void initData() {
        // All four values are intent extras. A missing extra yields null, which setText shows as
        // empty text.
        noteId = getIntent().getStringExtra("fid");
        String name = getIntent().getStringExtra("name");
        String time = getIntent().getStringExtra("time");
        String title = getIntent().getStringExtra("title");
        noteTitle.setText(title);
        publisherName.setText(name);
        publisherTime.setText(time);
        initWebView();
    }

    public void initWebView() {
        // Draws the WebView on a hardware layer and keeps its scroll bars overlaid inside the
        // content area.
        wv_content.setLayerType(WebView.LAYER_TYPE_HARDWARE, null); //加载网页使用硬件加载
        wv_content.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        wv_content.getSettings().setDefaultTextEncodingName("UTF-8");
        // Skips the cache when loading resources and disables zoom, in line with the
        // user-scalable=no viewport in the template.
        wv_content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_content.getSettings().setBuiltInZoomControls(false);
        wv_content.getSettings().setSupportMultipleWindows(true);
        // A wide viewport with overview mode lets the page size itself from its viewport meta and
        // fit the screen width.
        wv_content.getSettings().setUseWideViewPort(true);
        wv_content.getSettings().setLoadWithOverviewMode(true);
        wv_content.getSettings().setSupportZoom(false);
        wv_content.getSettings().setPluginState(WebSettings.PluginState.ON);
        wv_content.getSettings().setDomStorageEnabled(true);
        wv_content.getSettings().setLoadsImagesAutomatically(true);
        wv_content.getSettings().setJavaScriptEnabled(true);
        wv_content.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_content.getSettings().setAppCacheEnabled(true);

        // setMixedContentMode exists only from Lollipop onwards, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wv_content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    public String getTitleText() {
        return "公告详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail);
        ButterKnife.bind(this);

        initData();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
