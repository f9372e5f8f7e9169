/*
 * Base fragment implementing IBaseView for the app's fragments. Submit progress is a lazily built
 * ProgressDialog, alerts are AlertDialogs with one neutral button that calls onAlertDismissed, and
 * toasts are posted to the host activity's UI thread. processError shows a full-size network error
 * view, inserting it into the fragment's root layout in a way that depends on that layout's type;
 * the view's reload button only hides it again. onDestroy closes the progress and alert dialogs,
 * and several other callbacks are empty for subclasses to override.
 */
package com.taldanix.yjj.ntv.ui.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;

public abstract class BaseFragment extends Fragment implements IBaseView {
    /**
     * Created on the first processSubmitting call and kept for the fragment's life.
     */
    ProgressDialog progressDialog;
    /**
     * Built by processError and kept so later errors can show it again; null until the first
     * error.
     */
    private ViewGroup errorView;
    private AlertDialog alertDialog;

    /**
     * When the fragment has a view, errorView must already exist, so this is meant to run after
     * processError; it only hides the view and does not remove it.
     */
    public void hideErrorView() {
        ViewGroup contentContainer = (ViewGroup) getView();
        if (contentContainer != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Called after the alert dialog has been dismissed by its button.
     *
     * @param dialog the dismissed dialog
     */
    public boolean onAlertDismissed(DialogInterface dialog) {
        // The default does nothing; the button listener in showAlertDialog does not read the
        // return value.
        return false;
    }

    @Override
    public void hideAlertDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void processContentLoaded() {

    }

    @Override
    public void processContentLoading() {

    }

    @Override
    public void processError(String errorMessage) {
        // The error view is built and attached once per fragment view; later errors just make it
        // visible again. One left unattached or in an earlier view is built again.
        if (errorView != null && getView() != null && errorView.getRootView() == getView().getRootView()) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            // The progress dialog is dismissed only when the error view is built.
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            errorView = (LinearLayout) LayoutInflater.from(AppLike.getAppContext()).inflate(R.layout.net_error_view, null);
            // The tag lets the error view be found with findViewWithTag.
            errorView.setTag("key_error_layout");
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Attach the error view according to the type of the fragment's root layout
            ViewGroup contentContainer = (ViewGroup) getView();
            // Without a fragment view nothing is attached and no reload listener is set; the next
            // error builds the view again.
            if (contentContainer != null) {
                // In a SwipeRefreshLayout the error view goes into its first child: at index 0 of
                // a LinearLayout so it comes before the other children, or appended to a
                // RelativeLayout. A child of another type gets nothing added.
                if (contentContainer instanceof SwipeRefreshLayout) {
                    if (0 < contentContainer.getChildCount()) {
                        View child = contentContainer.getChildAt(0);
                        if (child instanceof ViewGroup) {
                            if (child instanceof LinearLayout) {
                                ((LinearLayout) child).addView(errorView, 0, params);
                            } else if (child instanceof RelativeLayout) {
                                ((RelativeLayout) child).addView(errorView, params);
                            }

                            ((ViewGroup) child).bringChildToFront(errorView);
                        }
                    }
                } else {
                    // A ScrollView or NestedScrollView holds only one direct child, so the view is
                    // added to its parent instead and brought to the front over it.
                    if (contentContainer instanceof ScrollView || contentContainer instanceof NestedScrollView) {
                        ViewParent viewParent = contentContainer.getParent();
                        ((ViewGroup) viewParent).addView(errorView);
                        viewParent.bringChildToFront(errorView);
                    } else if (contentContainer instanceof RelativeLayout) {
                        // Added with the RelativeLayout's default layout params, not the full-size
                        // params used in the other branches.
                        contentContainer.addView(errorView);
                    } else if (contentContainer instanceof LinearLayout) {
                        contentContainer.addView(errorView, 0, params);
                    }
                }

                // The listener is set even when no branch above attached the view, for instance
                // with a FrameLayout root.
                errorView.findViewById(R.id.bt_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideErrorView();
                    }
                });
            }
        }

    }

    @Override
    public void onDestroy() {
        // Dialogs still showing are closed with the fragment so their windows do not leak.
        processSubmitResponsed();
        if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void processSubmitResponsed() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void processSubmitting(String message, boolean isCancelable) {
        // The dialog is built once; each call sets its message and cancelable flag.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setCancelable(isCancelable);
        progressDialog.setMessage(message);

        if (!progressDialog.isShowing()) progressDialog.show();
    }

    @Override
    public void showAlertDialog(final String message, final BaseActivity.AlertType alertType) {
        String title;
        switch (alertType) {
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
        // A new dialog replaces any one still showing; the title comes from alertType as in
        // BaseActivity, so TYPE_ERROR gives 错误.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        // getContext() is used for the builder, so the fragment must be attached when an alert is
        // shown.
        alertDialog = new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setTitle(title)
                .setNeutralButton("好的，我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onAlertDismissed(dialog);
                    }
                })
                .create();
        alertDialog.show();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showToast(final String message) {
        // Nothing is shown while the fragment has no host activity; otherwise the toast is posted
        // to the UI thread, so it can be called from any thread.
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
    }
}
