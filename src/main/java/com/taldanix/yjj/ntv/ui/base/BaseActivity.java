/*
 * Base activity for the app's screens that implements the IBaseView callbacks with toasts, dialogs
 * and overlays. onCreate adds the activity to ActivityStack, creates and attaches the presenter
 * from createPresenter, and records the window's content container. The loading bar and empty view
 * are later added to that container's parent, so they draw over the content. onResume and onStop
 * keep AppLike.isAppForeground in step with AppConfig.isAppOnTop. onDestroy closes open dialogs,
 * then detaches the presenter and leaves the stack.
 */
package com.taldanix.yjj.ntv.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.AppConfig;
import com.taldanix.yjj.ntv.ui.widget.LoadingDialog;
import com.marker.annotation.activity.ActivityMarker;
import com.seal.jienorlib.utils.StatusBarUtil;
import com.support.components.app.activity.AppCompatBaseActivity;

@ActivityMarker
public abstract class BaseActivity extends AppCompatBaseActivity implements IBaseView {

    /**
     * Made on the first processSubmitting call and reused for every later submit.
     */
    ProgressDialog progressDialog;
    /**
     * Message of the loading dialog; it is read only when showLoadingDialog first builds the
     * dialog, so a change after that does not reach the dialog.
     */
    protected String loadingMessage = "加载中";
    protected Toolbar toolbar;
    /**
     * Set in onCreate from createPresenter; it is null when a subclass does not override that
     * method, and each presenter call here checks for null first.
     */
    protected BasePresenter presenter;
    /**
     * Null until processContentLoading; processError sets it back to null after hiding a bar that
     * is showing.
     */
    private ProgressBar contentProgressBar;
    private LinearLayout emptyView;
    /**
     * First child of the decor view, taken in onCreate; the methods that add overlays use its
     * parent, so they need onCreate to have run.
     */
    private ViewGroup contentContainer;
    private AlertDialog alertDialog;
    private LoadingDialog loadingDialog;

    /**
     * Replaces any alert still showing with one built from alert_dialog_layout, so at most one
     * alert from this activity is on screen. The confirm button dismisses the dialog and then
     * calls onAlertConfirmed, whose return value is not read.
     */
    private void showAlertView(String message, AlertType type, String title) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        View view = getLayoutInflater().inflate(R.layout.alert_dialog_layout, null);
        alertDialog = new AlertDialog.Builder(this).setView(view).create();
        TextView titleTextView = (TextView) view.findViewById(R.id.tv_title);
        TextView contentTextView = (TextView) view.findViewById(R.id.tv_msg);
        Button confirmButton = (Button) view.findViewById(R.id.bt_confirm);
        titleTextView.setText(title);
        contentTextView.setText(message);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                BaseActivity.this.onAlertConfirmed();
            }
        });

        alertDialog.show();
    }

    /**
     * Looks up tb_id in the current content, so it must be called after setContentView; it returns
     * null and does nothing else when there is no such toolbar. The toolbar's own title is blanked
     * and the text goes to its tv_toolbar_title view instead, and the back arrow calls goBack.
     */
    protected Toolbar setupToolbar(String titleText) {
        toolbar = (Toolbar) findViewById(R.id.tb_id);
        if (toolbar != null) {
            toolbar.setTitle("");
            toolbar.setNavigationIcon(R.mipmap.lib_backarrow_bar_btn);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
            TextView title = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
            title.setText(titleText);
        }

        return toolbar;
    }

    /**
     * 创建BasePresenter 子类的具体实现
     *
     * @return return XXXPresenter();
     */
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void hideAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Target of the back arrow set up by setupToolbar; subclasses can override it to do more than
     * finish.
     */
    protected void goBack() {
        finish();
    }

    protected void setupStatusBar() {
        StatusBarUtil.setStatusBarColorDefault(this, getResources().getColor(R.color.custom_toolbar_bg), true);
    }

    /**
     * Only detaches the view from its parent; the field keeps the old view until showEmptyView
     * replaces it.
     */
    public void removeEmptyView() {
        if (emptyView != null) ((ViewGroup) contentContainer.getParent()).removeView(emptyView);
    }

    /**
     * Hook run after the alert's confirm button has dismissed the dialog; the default does
     * nothing.
     */
    public boolean onAlertConfirmed() {
        return false;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one, such as the UI thread; the activity finishes about one second later.
     */
    public void finishDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);
        // For subclasses that call super.onCreate first, as BaseBarActivity does, attachView and
        // init run before the subclass sets its content view.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.init();
        }
        // Child 0 of the decor view holds the window content; its parent is the decor view itself,
        // where overlays are added later.
        contentContainer = (ViewGroup) ((ViewGroup) getWindow().getDecorView()).getChildAt(0);
        setupStatusBar();
    }

    @Override
    protected void onDestroy() {
        AppLike.log(getClass().getName() + " onDestroy");
        // Progress and loading dialogs and the alert are closed before super.onDestroy; the
        // presenter is detached and the stack entry removed only afterwards.
        processContentLoaded();
        processSubmitResponsed();
        hideLoadingDialog();
        hideAlertDialog();
        super.onDestroy();
        if (presenter != null) presenter.detachView();
        ActivityStack.remove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag and the log change only on a switch from background, not on every resume.
        if (!AppLike.isAppForeground) {
            AppLike.isAppForeground = true;
            AppLike.log("App is now running in foreground");
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is cleared only when AppConfig.isAppOnTop() returns false.
        if (!AppConfig.isAppOnTop()) {
            if (AppLike.isAppForeground) {
                AppLike.isAppForeground = false;
                AppLike.log("App is now running in background");
            }
        }
    }

    @Override
    public void processContentLoaded() {
        if (contentProgressBar != null && contentProgressBar.getVisibility() == View.VISIBLE)
            contentProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void processContentLoading() {
        // A new bar is placed centred beside the content container, as showEmptyView places its view.
        if (contentProgressBar == null) {
            contentProgressBar = new ProgressBar(this);
            contentProgressBar.setIndeterminate(true);
            ((ViewGroup) contentContainer.getParent()).addView(contentProgressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        contentProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void processError(String errorMsg) {
        Toast.makeText(BaseActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        // Only a bar that is showing is hidden and dropped; the next processContentLoading then
        // makes and adds a new one. The submit progress dialog is closed as well.
        if (contentProgressBar != null && contentProgressBar.getVisibility() == View.VISIBLE) {
            contentProgressBar.setVisibility(View.GONE);
            contentProgressBar = null;
        }

        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void processSubmitResponsed() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void processSubmitting(String message, boolean isCancelable) {
        // The dialog is built once; each call sets its message and cancelable flag.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setCancelable(isCancelable);
        progressDialog.setMessage(message);

        if (!progressDialog.isShowing()) progressDialog.show();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void showLoadingDialog() {
        // Built once and allowed to be cancelled by back or an outside touch; later calls show it
        // again only if it is hidden.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog.LoadingDialogBuilder(this).setMessage(loadingMessage)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .build();

        if (!loadingDialog.isShowing()) loadingDialog.show();
    }


    @Override
    public void showSuccess() {

    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showAlertDialog(final String message, final AlertType type) {
        String title;
        // TYPE_WARNING, for example, gets the title 警告; the default branch gives the same title as
        // TYPE_SUCCESS.
        switch (type) {
            case TYPE_SUCCESS:
                title = "提示";
                break;
            case TYPE_ERROR:
                title = "错误";
                break;
            case TYPE_WARNING:
                title = "警告";
                break;
            default:
                title = "提示";
                break;
        }
        // Error alerts go through runOnUiThread, which runs at once on the UI thread and posts
        // otherwise, so they may be raised from a background thread; other types build the dialog
        // directly and must be raised on the UI thread.
        if (type == AlertType.TYPE_ERROR) {
            final String errorTitle = title;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAlertView(message, type, errorTitle);
                }
            });
        } else {
            showAlertView(message, type, title);
        }
    }

    @Override
    public void showEmptyView() {
        // Each call replaces the empty view an earlier call added with a new one.
        removeEmptyView();
        emptyView = (LinearLayout) getLayoutInflater().inflate(R.layout.empty_view, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewParent viewParent = contentContainer.getParent();
        ((ViewGroup) viewParent).addView(emptyView, params);
        viewParent.bringChildToFront(emptyView);
    }

    /**
     * Kind of alert; showAlertDialog picks the dialog title from it, and each constant also
     * carries a numeric code.
     */
    public enum AlertType {
        TYPE_SUCCESS(0), TYPE_WARNING(1), TYPE_ERROR(2);
        int code;

        AlertType(int code) {
            this.code = code;
        }
    }
}
