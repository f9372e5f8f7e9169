/*
 * Activity base that builds its content from a subclass layout, optionally with a toolbar placed
 * as its first child, and sets it in onCreate after BaseActivity's setup. The toolbar's back arrow
 * finishes the activity, and its centred title text comes from getTitleText. submitAndReturn sends
 * a request and hands a result back to the caller, and copy writes content from a Uri into a file.
 */
package com.taldanix.yjj.ntv.ui.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldanix.yjj.ntv.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.functions.Action1;

public abstract class BaseToolbarActivity extends BaseActivity {

    public Toolbar toolbarView;

    @LayoutRes
    public abstract int getContentLayoutId();

    public String getTitleText(){
        return "";
    }

    protected ViewGroup buildContentView() {
        // The content layout's root must be a ViewGroup, since the toolbar is added to it at index
        // 0.
        ViewGroup contentGroup = (ViewGroup) getLayoutInflater().inflate(getContentLayoutId(), null);
        if (hasToolbar()) {
            // The toolbar layout's root must be a LinearLayout holding tb_id and tv_toolbar_title.
            LinearLayout toolbar = (LinearLayout) getLayoutInflater().inflate(getToolbarLayoutId(), null);
            toolbarView = (Toolbar) toolbar.findViewById(R.id.tb_id);
            contentGroup.addView(toolbar,0);
            toolbarView.setTitle("");
            setSupportActionBar(toolbarView);
            toolbarView.setNavigationIcon(R.mipmap.backarrow_bar_btn);

            toolbarView.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            titleView = (TextView) toolbarView.findViewById(R.id.tv_toolbar_title);
            // getTitleText is read once here; changing what it returns later does not update the
            // title.
            titleView.setText(getTitleText());
        }
        return contentGroup;
    }

    public boolean hasToolbar() {
        return true;
    }

    public int getToolbarLayoutId() {
        return R.layout.toolbar_with_title_center;
    }

    TextView titleView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set after BaseActivity.onCreate but before the content view is inflated and
        // set.
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(buildContentView());
    }

    /**
     * Sends a form's request under the loading dialog. Success toasts successText and returns
     * RESULT_OK with "isSuccess" true to the caller; a failure shows its message.
     */
    protected void submitAndReturn(Observable<?> request, final String successText) {
        showLoadingDialog();
        // No scheduler is set here, so both callbacks run on whatever thread the request emits on.
        request.subscribe(new Action1<Object>() {
            @Override
            public void call(Object res) {
                hideLoadingDialog();
                Toast.makeText(BaseToolbarActivity.this, successText, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("isSuccess", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                hideLoadingDialog();
                processError(throwable.getMessage());
            }
        });
    }

    /**
     * Copies the picked content at uri into the file to, e.g. a picked photo into the cache dir.
     */
    protected void copy(Uri uri, File to) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no content at " + uri);
        }
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int n;
            // read may return fewer bytes than the buffer holds; 20000 bytes come as 8192, 8192
            // and 3616, and only n bytes of each read are written.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
